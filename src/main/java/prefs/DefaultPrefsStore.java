/*
 * Keeps string values by key in one SharedPreferences file private to the app. open must be called
 * first, because preferences is null until then. Each write commits at once and returns whether it
 * was stored.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where AppPrefs keeps its entries: one SharedPreferences file of serialized values.
 */
public class DefaultPrefsStore {

    private static final String FILE_NAME = "app_prefs";

    private SharedPreferences preferences;

    void open(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    String get(String key) {
        // Null when the key has no entry.
        return preferences.getString(key, null);
    }

    boolean contains(String key) {
        return preferences.contains(key);
    }

    boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }

    boolean clear() {
        return preferences.edit().clear().commit();
    }
}
