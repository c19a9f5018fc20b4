/*
 * Holds a request state's numeric id, name, description, title and a further description. With no
 * constructor or setter, the getters return null, or 0 for the id, unless the fields are set
 * reflectively.
 */
package alrelio.android.consumer.data.models;

public class RequestState {
    private int RequestStateID;
    private String RequestStateName;
    private String RequestStateDescription;
    private String Title;
    private String Description;

    public String getDescription() {
        return Description;
    }

    public String getRequestStateDescription() {
        return RequestStateDescription;
    }

    public int getRequestStateID() {
        return RequestStateID;
    }

    public String getRequestStateName() {
        return RequestStateName;
    }

    public String getTitle() {
        return Title;
    }
}
