/*
 * Holds one backend reply, with the payload type T chosen per call. The boxed success flag is read
 * two ways: isSuccess treats a missing flag as failure, and isOffline treats it as a locally built
 * response. The setters let code build or adjust a response by hand.
 */
package alrelio.android.consumer.webservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The envelope every backend reply is parsed into: a success flag, the server's message, a
 * status code for errors, optional supporting data for error dialogs, and the typed payload in
 * data.
 *
 * A response built in the app (new AlrelioResponse<>()) carries no success flag at all; that is
 * what isOffline() reports, as every server reply sends "success".
 */
public class AlrelioResponse<T> {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("msg")
    private String msg;

    /**
     * Some services (the SDK ones) send their text under "message" instead of "msg".
     */
    @SerializedName("message")
    private String message;

    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("data")
    private T data;

    @SerializedName("supportingData")
    private HashMap<String, Object> supportingData;

    public AlrelioResponse() {
    }

    public boolean isSuccess() {
        // Null and false both give false, so a locally built response is never a success until
        // setSuccess(true) is called.
        return success != null && success;
    }

    public void setSuccess(boolean success) {
        // Setting the flag, even to false, makes isOffline return false from then on.
        this.success = success;
    }

    /**
     * True for a response that did not come from the server.
     */
    public boolean isOffline() {
        return success == null;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public HashMap<String, Object> getSupportingData() {
        return supportingData;
    }

    public void setSupportingData(HashMap<String, Object> supportingData) {
        this.supportingData = supportingData;
    }
}
