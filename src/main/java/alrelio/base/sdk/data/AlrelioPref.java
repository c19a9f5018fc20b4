/*
 * Stores the SDKs' settings in one private SharedPreferences file. Plain values go through typed
 * getters and setters, while objects and lists are written as Gson JSON strings and read back into
 * a given class. Unreadable JSON is logged and returned as null. The class also writes bitmaps as
 * JPEG files under the app's files directory, and keeps fixed keys for the product unique ID, the
 * serial number and the client app name. Every write uses apply, so it is visible to reads at once
 * and reaches disk later.
 */
package alrelio.base.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The SDKs' key-value store on SharedPreferences: plain values as they are, objects and lists as
 * JSON, and the device identity (product unique ID, serial number) and client app name the SDKs
 * keep for their requests.
 */
public class AlrelioPref {

    /**
     * Every instance opens this same file, so values are shared across the SDKs.
     */
    private static final String PREFS_NAME = "alrelio_pref";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AlrelioPref(Context context) {
        // The application context is kept so an instance made from a screen doesn't hold that
        // screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // An absent key and a stored 0 both read as 0; use the two-argument form to tell them
        // apart.
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }

    public void putObject(String key, Object value) {
        // The value is stored as a JSON string under the key, so getString on the same key returns
        // the raw JSON.
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Null when nothing is stored under the key or the stored JSON is not a {@code type}.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Gson signals malformed or mismatched JSON with runtime exceptions, which are turned
            // into null here.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.error("Stored " + key + " is not a " + type.getSimpleName(), e);
            return null;
        }
    }

    /**
     * The stored object, or defaultValue when there is none.
     */
    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        T value = getObject(key, type);
        return value != null ? value : defaultValue;
    }

    public void putListObject(String key, List<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> ArrayList<T> getListObject(String key, Class<T> itemType) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // The parameterised type makes Gson build elements of itemType; a raw ArrayList would
            // give generic maps instead.
            return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, itemType).getType());
        } catch (RuntimeException e) {
            Logger.error("Stored " + key + " is not a list of " + itemType.getSimpleName(), e);
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG under the app's files, in {@code folder}, and returns the file's
     * path; null when it could not be written.
     */
    public String putImage(String folder, String fileName, Bitmap bitmap) {
        File directory = new File(context.getFilesDir(), folder);
        // An existing folder is reused; otherwise it and any missing parents are created.
        if (!directory.exists() && !directory.mkdirs()) {
            Logger.error("Could not create " + directory);
            return null;
        }
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum; a file with the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error("Could not write " + file, e);
            return null;
        }
    }

    /**
     * The client app name the SDK initialisation stored (setSDKAuthentication).
     */
    public String getRestClientAppName() {
        // Read-only here under a fixed key.
        return preferences.getString("rest_client_app_name", null);
    }

    public String getProductUniqueID(String defaultValue) {
        return preferences.getString("ProductUniqueID", defaultValue);
    }

    public void setProductUniqueID(String productUniqueID) {
        putString("ProductUniqueID", productUniqueID);
    }

    public String getSerialNumber(String defaultValue) {
        return preferences.getString("SerialNumber", defaultValue);
    }

    public void setSerialNumber(String serialNumber) {
        putString("SerialNumber", serialNumber);
    }

    /**
     * A read-only mount counts as readable but, in the method below, not as writable.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
