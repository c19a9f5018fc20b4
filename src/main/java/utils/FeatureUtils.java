/*
 * Answers whether the onboarding pages are shown, from the build's restriction flag alone.
 */
package utils;

import app.config.FeatureFlagsKt;

/**
 * What the build's feature flags allow, as the start screen asks it.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    /**
     * The onboarding pages present the app's basic features (devices, plans, repairs); a
     * restricted build, which lacks some of them, skips the pages.
     */
    public static boolean hasBasicFeatures() {
        return !FeatureFlagsKt.isRestricted();
    }
}
