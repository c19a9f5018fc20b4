/*
 * Seven R.string ids, grouped by name into a rationale set and a denied-forever set, each with a
 * title, a message and a second button, plus a single first-button text. Each equals its generated
 * value.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's string resources under the names this code uses for them.
 */
public final class PermissionStrings {

    public static final int buttonOneText = R.string.buttonOneText;
    public static final int deniedForeverButtonTwo = R.string.deniedForeverButtonTwo;
    public static final int deniedForeverMessage = R.string.deniedForeverMessage;
    public static final int deniedForeverTitle = R.string.deniedForeverTitle;
    public static final int rationaleButtonTwo = R.string.rationaleButtonTwo;
    public static final int rationaleMessage = R.string.rationaleMessage;
    public static final int rationaleTitle = R.string.rationaleTitle;

    private PermissionStrings() {
    }
}
