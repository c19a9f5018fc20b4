/*
 * Holds a display label and a float multiplier, exposed through getters only; no code in this
 * class assigns either field.
 */
package alrelio.android.consumer.data.models;

public class Distance {

    private String displayName;
    private float multiplier;

    /**
     *
     * @return
     * The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     *
     * @return
     * The multiplier
     */
    public float getMultiplier() {
        return multiplier;
    }
}
