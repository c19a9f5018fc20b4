/*
 * Static wrappers that forward each argument unchanged to the platform SQLiteDatabase or
 * SQLiteOpenHelper call, with no state and no checks of their own.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import java.io.File;

/**
 * Static helpers around {@link SQLiteDatabase} and {@link SQLiteOpenHelper} calls.
 */
public final class SQLiteDatabaseCompat {

    /**
     * Delegates to {@link SQLiteDatabase#isWriteAheadLoggingEnabled()}.
     */
    public static boolean isWriteAheadLoggingEnabled(SQLiteDatabase db) {
        return db.isWriteAheadLoggingEnabled();
    }

    /**
     * Delegates to {@link SQLiteOpenHelper#setWriteAheadLoggingEnabled(boolean)}.
     */
    public static void setWriteAheadLogging(SQLiteOpenHelper db, boolean writeAheadLoggingEnabled) {
        // Set through the helper rather than an open database, so it applies to the database the
        // helper opens.
        db.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
    }

    /**
     * Delegates to {@link SQLiteDatabase#deleteDatabase(File)}.
     */
    public static boolean deleteDatabase(File file) {
        // Static platform call that removes the database file and its companion journal files by
        // path, with no open connection needed.
        return SQLiteDatabase.deleteDatabase(file);
    }

    /**
     * Delegates to
     * {@link SQLiteDatabase#rawQueryWithFactory(SQLiteDatabase.CursorFactory, String, String[],
     * String, CancellationSignal)}.
     */
    public static Cursor rawQuery(SQLiteDatabase sqLiteDatabase, String sql,
                                  String[] selectionArgs, String editTable, CancellationSignal cancellationSignal,
                                  SQLiteDatabase.CursorFactory cursorFactory) {
        // The platform call takes the cursor factory first, while this wrapper takes it last, so
        // the arguments are reordered here.
        return sqLiteDatabase.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable,
                cancellationSignal);
    }
}
