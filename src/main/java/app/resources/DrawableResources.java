/*
 * Re-exposes eight drawable ids from the generated R class as named constants.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's drawable resources under the names this code uses for them.
 */
public final class DrawableResources {

    /**
     * failureIcon and successIcon are ids named for the two outcomes.
     */
    public static final int failureIcon = R.drawable.failure_icon;
    public static final int fallbackImage = R.drawable.fallback_image;
    public static final int g = R.drawable.g;
    public static final int k = R.drawable.k;
    public static final int l = R.drawable.l;
    public static final int m = R.drawable.m;
    /**
     * Same id as DrawableIds.placeholderImage, so both classes point to one drawable.
     */
    public static final int placeholderImage = R.drawable.placeholder_image;
    public static final int successIcon = R.drawable.success_icon;

    private DrawableResources() {
    }
}
