/*
 * Holds the fields of a rating submission for one consumer service request. The @SerializedName
 * keys set the JSON names Gson reads and writes, so renaming a Java field keeps the wire format,
 * but changing a key string changes it.
 */
package alrelio.android.consumer.service.models.rate;

import com.google.gson.annotations.SerializedName;

public class RateRequest {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("UserProblems")
    private String userProblems;
    @SerializedName("Feedback")
    private String feedback;
    /**
     * A float, so a fractional rating such as 3.5 is kept; if never set it stays 0.
     */
    @SerializedName("Rating")
    private float rating;

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public String getFeedback() {
        return feedback;
    }

    public float getRating() {
        return rating;
    }

    public String getUserProblems() {
        return userProblems;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setUserProblems(String userProblems) {
        this.userProblems = userProblems;
    }
}
