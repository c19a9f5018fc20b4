/*
 * Names the back-enter and back-exit animation ids used for going back between screens.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class AnimationIds {

    public static final int backEnter = R.anim.back_enter;
    public static final int backExit = R.anim.back_exit;

    private AnimationIds() {
    }
}
