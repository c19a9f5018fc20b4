/*
 * Re-exposes ten colour ids from the generated R class as named constants.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's colour resources under the names this code uses for them.
 */
public final class ColorResources {

    public static final int black_21 = R.color.black_21;
    public static final int c = R.color.c;
    /**
     * Four ids named for the crack demo, one per colour: blue, green, red and white.
     */
    public static final int color_crack_demo_blue = R.color.color_crack_demo_blue;
    public static final int color_crack_demo_green = R.color.color_crack_demo_green;
    public static final int color_crack_demo_red = R.color.color_crack_demo_red;
    public static final int color_crack_demo_white = R.color.color_crack_demo_white;
    /**
     * Two ids named for the distance states far and reached.
     */
    public static final int distanceFarColor = R.color.distanceFarColor;
    public static final int distanceReachedColor = R.color.distanceReachedColor;
    public static final int focusIndicatorColor = R.color.focusIndicatorColor;
    public static final int tooltipColor = R.color.tooltipColor;

    /**
     * Holds only constants; never instantiated.
     */
    private ColorResources() {
    }
}
