/*
 * Adds one typed read to ServifyPreferences: the stored encryption key.
 */
package app.preferences;

import android.content.Context;

import preferences.ServifyPreferences;

/**
 * The app-wide preferences instance the application component hands out.
 */
public class AlrelioPreferences extends ServifyPreferences {

    public AlrelioPreferences(Context context) {
        super(context);
    }

    /**
     * The key an encrypted store was written with; empty once the store is plain.
     */
    public String getEncryptionKey() {
        // The second argument is the default used when "EncryptionKey" holds no value.
        return getString("EncryptionKey", "");
    }
}
