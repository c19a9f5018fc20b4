/*
 * Re-exports a fixed set of the app's R.id view identifiers as public constants on one holder
 * class, so code can reach them as ViewIds fields; each constant copies its R.id value and adds no
 * logic of its own.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's view id resources under the names this code uses for them.
 */
public final class ViewIds {

    public static final int button = R.id.button;
    public static final int container = R.id.container;
    public static final int content_icon = R.id.content_icon;
    public static final int content_layout = R.id.content_layout;
    public static final int content_title = R.id.content_title;
    public static final int divider = R.id.divider;
    public static final int frame_container = R.id.frame_container;
    public static final int header_title = R.id.header_title;
    public static final int icon = R.id.icon;
    public static final int scroll_view = R.id.scroll_view;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;

    /**
     * The private constructor keeps the class from being instantiated, because it only carries
     * constants.
     */
    private ViewIds() {
    }
}
