/*
 * Unchecked exception for an unsupported type, built only through the static newInstance factory
 * because the constructor is private.
 */
package alrelio.consumer.diagnosissdk.diagnosis.exception;

public class TypeNotSupportedException extends RuntimeException {
    private TypeNotSupportedException(final String message) {
        super(message);
    }

    public static TypeNotSupportedException newInstance(final String message) {
        return new TypeNotSupportedException(message);
    }
}
