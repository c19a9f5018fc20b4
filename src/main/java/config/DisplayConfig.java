/*
 * isSmallScreen is computed once, when the class loads, from the system configuration rather than
 * any activity's.
 */
package config;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Facts about the device's display that screens size their text by.
 */
public final class DisplayConfig {

    /**
     * Phones narrower than 360dp (the smallest width of the screen) count as small screens.
     */
    public static boolean isSmallScreen = isSmall(Resources.getSystem().getConfiguration());

    private DisplayConfig() {
    }

    private static boolean isSmall(Configuration configuration) {
        // An undefined width counts as not small. Example: 320dp is small; 360dp is not.
        return configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED
                && configuration.smallestScreenWidthDp < 360;
    }
}
