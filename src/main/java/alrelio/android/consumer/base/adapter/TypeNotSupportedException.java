package alrelio.android.consumer.base.adapter;

/**
 * Thrown when the given type is not supported
 */
public class TypeNotSupportedException extends RuntimeException {
    /**
     * Private so instances are made only through create.
     */
    private TypeNotSupportedException(String message) {
        super(message);
    }

    /**
     * @param message The message associated with the exception
     * @return instance of {@link TypeNotSupportedException}
     */
    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
