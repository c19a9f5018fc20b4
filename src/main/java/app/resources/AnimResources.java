/*
 * Re-exposes four animation ids from the generated R class as named constants.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class AnimResources {

    public static final int closeExit = R.anim.close_exit;
    public static final int e = R.anim.e;
    public static final int idle = R.anim.idle;
    public static final int openEnter = R.anim.open_enter;

    /**
     * Only constants live here, so the class is never instantiated.
     */
    private AnimResources() {
    }
}
