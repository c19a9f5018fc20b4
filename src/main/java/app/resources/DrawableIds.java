/*
 * Re-exposes fourteen drawable ids from the generated R class; placeholderImage holds the same id
 * as DrawableResources.placeholderImage.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's drawable resources under the names this code uses for them.
 */
public final class DrawableIds {

    public static final int bottom_round_bg = R.drawable.bottom_round_bg;
    /**
     * dialogGif and shakeGif are plain ids; whether they play as animations depends on the code
     * that loads them.
     */
    public static final int dialogGif = R.drawable.dialog_gif;
    public static final int firebaseIcon = R.drawable.firebase_icon;
    public static final int imageLoadError = R.drawable.image_load_error;
    public static final int img_back_panel = R.drawable.img_back_panel;
    /**
     * Three key-test icons, named complete, partial and pending.
     */
    public static final int keyTestCompleteIcon = R.drawable.key_test_complete_icon;
    public static final int keyTestPartialIcon = R.drawable.key_test_partial_icon;
    public static final int keyTestPendingIcon = R.drawable.key_test_pending_icon;
    public static final int placeholderImage = R.drawable.placeholder_image;
    /**
     * playDisabled and playEnabled form a pair of ids named for the two play states.
     */
    public static final int playDisabled = R.drawable.play_disabled;
    public static final int playEnabled = R.drawable.play_enabled;
    public static final int screen_test_full_screen = R.drawable.screen_test_full_screen;
    public static final int shakeGif = R.drawable.shake_gif;
    public static final int toolbarIcon = R.drawable.toolbar_icon;

    /**
     * Holds only constants; never instantiated.
     */
    private DrawableIds() {
    }
}
