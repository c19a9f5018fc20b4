/*
 * Static helpers that read session values and build file paths from the application context
 * AppPrefs holds. Every call fails with IllegalStateException until that context is set. Each read
 * builds a fresh ServifyPreferences rather than keeping one.
 */
package app.res;

import android.content.Context;

import java.io.File;

import prefs.AppPrefs;
import preferences.ServifyPreferences;

/**
 * The signed-in session's values for screens that have no preferences object at hand: read from
 * the app's session preferences through the application context the stores were started with.
 */
public final class AppState2 {

    private AppState2() {
    }

    /**
     * Every public method goes through here, so an unset context surfaces as one clear exception
     * rather than as a null dereference later.
     */
    private static Context context() {
        Context context = AppPrefs.getContext();
        if (context == null) {
            throw new IllegalStateException("The app's stores are not started yet");
        }
        return context;
    }

    private static ServifyPreferences preferences() {
        return new ServifyPreferences(context());
    }

    public static String getString(String key) {
        return preferences().getString(key);
    }

    public static int getConsumerId() {
        return preferences().getConsumerId();
    }

    public static int getUserId() {
        return preferences().getUserId();
    }

    /**
     * The path of a file in the given folder of the app's external files (the folder is made if
     * missing), e.g. a voice recording to be uploaded.
     */
    public static String buildFilePath(String fileName, String folder) {
        // getExternalFilesDir returns null when shared storage is unavailable; the path then falls
        // back to the same folder name under internal files.
        File directory = context().getExternalFilesDir(folder);
        if (directory == null) {
            directory = new File(context().getFilesDir(), folder);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName).getAbsolutePath();
    }
}
