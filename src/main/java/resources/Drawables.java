/*
 * toolbarIcon equals R.drawable.toolbar_icon and can be used as a drawable id without importing R.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's drawable resources under the names this code uses for them.
 */
public final class Drawables {

    public static final int toolbarIcon = R.drawable.toolbar_icon;

    private Drawables() {
    }
}
