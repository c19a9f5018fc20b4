package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's animation resources under the names this code uses for them.
 */
public final class BasePresenter {

    public static final int backEnter = R.anim.back_enter;
    public static final int backExit = R.anim.back_exit;
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;

    private BasePresenter() {
    }
}
