/*
 * Stores every value as one string: its type name, then "@", then its Gson JSON, kept in a
 * DefaultPrefsStore set by start. put builds that string with typeOf. get splits it at the first
 * "@", turns the type name back into a Type with parseType and lets Gson rebuild the value. All
 * state is static, and every read or write goes through store(), which throws until start has run.
 */
package prefs;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

import logging.Logger;

/**
 * The app's store of values of any type (strings, numbers, models, lists and maps of models),
 * kept as JSON together with the value's type so that get returns the type put stored. It must be
 * started once (AlrelioApp, through getInitializer) before the first read or write.
 */
public final class AppPrefs {

    private static final Gson GSON = new Gson();
    /**
     * Java class names can't contain "@", so the first "@" in a stored string always ends the type
     * name.
     */
    private static final String SEPARATOR = "@";

    private static DefaultPrefsStore store;
    private static Context appContext;

    private AppPrefs() {
    }

    public static PrefsInitializer getInitializer(Context context) {
        return new PrefsInitializer(context);
    }

    static synchronized void start(DefaultPrefsStore opened) {
        store = opened;
    }

    static synchronized void start(DefaultPrefsStore opened, Context context) {
        store = opened;
        // Only this overload sets the context; after the one-argument start, getContext keeps
        // whatever it held before, which is null at first.
        appContext = context;
    }

    /**
     * The application context the store was started with; null before the start.
     */
    public static synchronized Context getContext() {
        return appContext;
    }

    private static synchronized DefaultPrefsStore store() {
        if (store == null) {
            throw new IllegalStateException("AppPrefs is not started; call AppPrefs.getInitializer(context).start() first");
        }
        return store;
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        // For example, putInt("n", 5) stores "java.lang.Integer@5", so get returns an Integer
        // rather than the Double that Gson gives for an untyped number.
        return store().put(key, typeOf(value) + SEPARATOR + GSON.toJson(value));
    }

    public static <T> boolean putObject(String key, T value) {
        return put(key, value);
    }

    public static <T> boolean save(String key, T value) {
        return put(key, value);
    }

    public static <T> boolean putValue(String key, T value) {
        return put(key, value);
    }

    public static boolean putInt(String key, int value) {
        return put(key, value);
    }

    public static boolean putString(String key, String value) {
        return put(key, value);
    }

    /**
     * The stored value, or null when the key holds nothing (or what it holds can't be read back).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = store().get(key);
        if (stored == null) {
            return null;
        }
        // A stored string without "@" makes at -1, so substring(0, -1) throws, and the catch below
        // turns that into null.
        int at = stored.indexOf(SEPARATOR);
        try {
            // The cast is unchecked: asking for the wrong T fails only later, with a
            // ClassCastException where the caller uses the value.
            return (T) GSON.fromJson(stored.substring(at + 1), parseType(stored.substring(0, at)));
        } catch (RuntimeException | ClassNotFoundException e) {
            Logger.error("AppPrefs could not read " + key, e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        // A stored value that fails to read also yields the default.
        return value != null ? value : defaultValue;
    }

    public static <T> T getObject(String key) {
        return get(key);
    }

    public static <T> T getValue(String key) {
        return get(key);
    }

    public static <T> T getOrDefault(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static <T> T getMap(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean contains(String key) {
        return store().contains(key);
    }

    public static boolean remove(String key) {
        return store().remove(key);
    }

    public static boolean clear() {
        return store().clear();
    }

    /**
     * The class of the value; for a collection or map also the class of its elements (of its keys
     * and values), when they all have the same one, e.g. "java.util.ArrayList<a.b.Plan>" or
     * "java.util.HashMap<java.lang.String,java.lang.Object>".
     */
    private static String typeOf(Object value) {
        String name = value.getClass().getName();
        if (value instanceof Collection) {
            // An empty list gives "java.util.ArrayList<java.lang.Object>" and reads back as an
            // empty ArrayList.
            return name + "<" + commonClass((Collection<?>) value) + ">";
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            return name + "<" + commonClass(map.keySet()) + "," + commonClass(map.values()) + ">";
        }
        return name;
    }

    private static String commonClass(Collection<?> items) {
        Class<?> common = null;
        for (Object item : items) {
            if (item == null) {
                // Nulls don't decide the type, so [null, plan] still names Plan's class.
                continue;
            }
            if (common == null) {
                common = item.getClass();
            } else if (common != item.getClass()) {
                return Object.class.getName();
            }
        }
        return common != null ? common.getName() : Object.class.getName();
    }

    private static Type parseType(String type) throws ClassNotFoundException {
        int open = type.indexOf('<');
        if (open < 0) {
            return Class.forName(type);
        }
        // typeOf writes only plain class names as arguments, so splitting on commas is enough:
        // "java.util.HashMap<java.lang.String,a.b.Plan>" gives two arguments.
        String[] arguments = type.substring(open + 1, type.length() - 1).split(",");
        Type[] argumentTypes = new Type[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            argumentTypes[i] = Class.forName(arguments[i]);
        }
        return TypeToken.getParameterized(Class.forName(type.substring(0, open)), argumentTypes).getType();
    }
}
