/*
 * Holds one disclaimer text, readable through a getter, with no setter.
 */
package alrelio.android.consumer.data.models;

public class RatingDisclaimer {
    private String DisclaimerText;

    public String getDisclaimerText() {
        return DisclaimerText;
    }
}
