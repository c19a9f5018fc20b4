/*
 * Each constant equals the generated R.anim id it names, so callers can use these ids without
 * importing R.
 */
package res;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class AnimIds {

    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int hold = R.anim.hold;

    private AnimIds() {
    }
}
