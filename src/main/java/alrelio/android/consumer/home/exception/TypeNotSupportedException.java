/*
 * Unchecked exception for a list view type that has no holder; it is made only through the static
 * create method.
 */
package alrelio.android.consumer.home.exception;

public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
