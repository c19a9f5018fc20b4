/*
 * The single constant equals R.array.microphoneMessages and can be read without importing the
 * generated R class.
 */
package res;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's array resources under the names this code uses for them.
 */
public final class ArrayIds {

    public static final int microphoneMessages = R.array.microphoneMessages;

    private ArrayIds() {
    }
}
