package alrelio.android.consumer.data.models;

/**
 * Plain, non-parcelable result of token generation. It pairs a Token with a flag about showing a
 * message.
 */
public class GenerateToken {

    private boolean ShowMessage;
    /**
     * The field shares its name with its type, Token, which is legal in Java.
     */
    private Token Token;

    /**
     *
     * @return
     * The Token
     */
    public Token getToken() {
        return Token;
    }

    /**
     *
     * @param Token
     * The Token
     */
    public void setToken(Token Token) {
        this.Token = Token;
    }

    /**
     *
     * @return
     * The ShowMessage
     */
    public boolean isShowMessage() {
        return ShowMessage;
    }

    /**
     *
     * @param ShowMessage
     * The ShowMessage
     */
    public void setShowMessage(boolean ShowMessage) {
        this.ShowMessage = ShowMessage;
    }
}
