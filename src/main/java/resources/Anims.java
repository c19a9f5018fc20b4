/*
 * Seven constants, each equal to the generated R.anim id it names, usable wherever an animation
 * resource id is expected, such as overridePendingTransition, without importing R.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class Anims {

    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int holdAnim = R.anim.hold_anim;
    public static final int backEnter = R.anim.back_enter;
    public static final int backExit = R.anim.back_exit;
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;

    private Anims() {
    }
}
