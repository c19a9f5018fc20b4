/*
 * loadingMessage equals the generated R.id value, so other code can use that id without importing
 * R.
 */
package res;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's view id resources under the names this code uses for them.
 */
public final class Ids {

    public static final int loadingMessage = R.id.loadingMessage;

    private Ids() {
    }
}
