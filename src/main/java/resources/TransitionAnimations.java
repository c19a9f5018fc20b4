/*
 * Three R.anim ids for opening, holding and closing an activity, passable as transition animations
 * without importing R.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class TransitionAnimations {

    public static final int activity_close_exit = R.anim.activity_close_exit;
    public static final int activity_hold = R.anim.activity_hold;
    public static final int activity_open_enter = R.anim.activity_open_enter;

    private TransitionAnimations() {
    }
}
