package app.db.sqlite;

import android.database.Cursor;
import android.os.Bundle;

/**
 * Class for setting Cursor extras.
 */
public final class CursorExtrasCompat {

    /**
     * Delegates to {@link Cursor#setExtras(Bundle)}.
     *
     * @param cursor is the actual cursor which shall receive extras.
     * @param extras is a {@link Bundle} with the extras to be set.
     */
    public static void setExtras(Cursor cursor, Bundle extras) {
        // Replaces the extras that getExtras returns; passing null sets an empty bundle.
        cursor.setExtras(extras);
    }
}
