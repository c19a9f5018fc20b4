package n5;

/**
 * Unchecked exception carrying only a message.
 */
final class a_2 extends RuntimeException {
    a_2(String msg) {
        super(msg);
    }
}
