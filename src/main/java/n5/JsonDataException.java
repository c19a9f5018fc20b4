/*
 * Visible only inside package n5; being unchecked, it can be thrown without a throws clause.
 */
package n5;

/**
 * Unchecked exception carrying only a message.
 */
final class JsonDataException extends RuntimeException {
    JsonDataException(String msg) {
        super(msg);
    }
}
