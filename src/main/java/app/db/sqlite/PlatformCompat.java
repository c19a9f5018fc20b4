package app.db.sqlite;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Static helpers around Android platform calls.
 */
public final class PlatformCompat {

    /**
     * Delegates to {@link Cursor#getNotificationUri()}.
     */
    public static Uri getNotificationUri(Cursor cursor) {
        // Returns null when no notification URI was set on this cursor, so callers must handle
        // null.
        return cursor.getNotificationUri();
    }

    /**
     * Delegates to {@link android.app.ActivityManager#isLowRamDevice()}.
     */
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
