/*
 * Names the slide-in and slide-out animation ids for code that starts screen transitions.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class AnimRes {

    public static final int slideIn = R.anim.slide_in;
    public static final int slideOut = R.anim.slide_out;

    private AnimRes() {
    }
}
