/*
 * A keyed store contract: raw string reads, typed reads that rebuild an object or list from a
 * given class, a generic save, and the consumer id.
 */
package app.prefs;

import java.util.ArrayList;

/**
 * The consumer preferences as the home screen and the diagnosis parameters read them.
 */
public interface AppPreferences {

    String getString(String key);

    <T> T getObject(String key, Class<T> type);

    <T> ArrayList<T> getList(String key, Class<T> itemType);

    void save(String key, Object value);

    int getConsumerId();

    /**
     * The core base URL stored for the chosen country ("BaseUrl"); empty when none is stored yet.
     */
    String getDeviceId();
}
