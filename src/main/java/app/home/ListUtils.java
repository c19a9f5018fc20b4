package app.home;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Static helpers for building lists.
 */
public final class ListUtils {

    // Copies the array into an unmodifiable list; null elements are rejected.
    public static List unmodifiableListOf(Object[] objects) {
        // Presized to the array length; a null array throws before any copying.
        ArrayList list = new ArrayList(objects.length);
        for (Object obj : objects) {
            Objects.requireNonNull(obj);
            list.add(obj);
        }
        return Collections.unmodifiableList(list);
    }
}
