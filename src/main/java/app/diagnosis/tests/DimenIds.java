/*
 * Names the start and end horizontal padding dimension ids. Each is an id, so callers resolve it
 * through Resources to get a pixel size.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's dimension resources under the names this code uses for them.
 */
public final class DimenIds {

    public static final int horizontalPaddingEnd = R.dimen.horizontalPaddingEnd;
    public static final int horizontalPaddingStart = R.dimen.horizontalPaddingStart;

    private DimenIds() {
    }
}
