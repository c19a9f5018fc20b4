/*
 * Holds a token's numeric id and its display number as two plain fields with getters and setters.
 * It implements neither Parcelable nor Serializable, so it cannot be put into a Bundle as a
 * Parcelable.
 */
package alrelio.android.consumer.data.models;

/**
 * Plain, non-parcelable carry-in token (GenerateToken.Token): its id and the number the customer
 * shows at the service centre.
 */
public class Token {

    private int TokenID;
    private String TokenNumber;

    public int getTokenID() {
        return TokenID;
    }

    public void setTokenID(int TokenID) {
        this.TokenID = TokenID;
    }

    public String getTokenNumber() {
        return TokenNumber;
    }

    public void setTokenNumber(String TokenNumber) {
        this.TokenNumber = TokenNumber;
    }
}
