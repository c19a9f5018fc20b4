/*
 * Both constants equal their generated R.string ids, ready for getString or a toast without
 * importing R.
 */
package res;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's string resources under the names this code uses for them.
 */
public final class Strings {

    public static final int noInternetConnection = R.string.noInternetConnection;
    public static final int unableToFetchLocation = R.string.unableToFetchLocation;

    private Strings() {
    }
}
