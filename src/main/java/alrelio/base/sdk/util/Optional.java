/*
 * Picks the fallback once, when the object is built, so get() only returns the stored value; it is
 * null when both value and other are null.
 */
package alrelio.base.sdk.util;

import java.util.function.Predicate;

/**
 * Holds a value that may be null, with the value to use in its place.
 */
public final class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /** The value, or other when the value is null. */
    public static <T> Optional<T> orElse(T value, T other) {
        return new Optional<>(value != null ? value : other);
    }

    /** The value, or other when the value is null or the test holds for it. */
    public static <T> Optional<T> orElse(T value, T other, Predicate<T> useOther) {
        // The test only runs on non-null values. For example, orElse("", "n/a", String::isEmpty)
        // gives "n/a".
        return new Optional<>(value != null && !useOther.test(value) ? value : other);
    }

    public T get() {
        return value;
    }
}
