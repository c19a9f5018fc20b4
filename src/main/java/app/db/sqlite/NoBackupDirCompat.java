package app.db.sqlite;

import android.content.Context;

import java.io.File;

/**
 * Class for accessing an application's no backup storage location.
 */
public final class NoBackupDirCompat {

    public static File getNoBackupFilesDir(Context context) {
        // Files under this directory are excluded from automatic backup.
        return context.getNoBackupFilesDir();
    }
}
