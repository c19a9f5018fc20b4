/*
 * Exposes the app's dialog style id as a constant, so callers need not reference R.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's style resources under the names this code uses for them.
 */
public final class ThemeResources {

    public static final int dialogTheme = R.style.dialogTheme;

    private ThemeResources() {
    }
}
