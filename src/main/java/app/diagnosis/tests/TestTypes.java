/*
 * Plain int codes 0 to 3, one for each way a test runs. Code elsewhere compares them by value.
 */
package app.diagnosis.tests;

/**
 * How a diagnosis test runs: on its own, with the user's help, by producing an output the user
 * confirms, or by listening.
 */
public final class TestTypes {

    /**
     * These are ints, not an enum, so any int is accepted where a type is expected. A new kind
     * needs a number that is not used yet.
     */
    public static final int automatic = 0;
    public static final int interactive = 1;
    public static final int output = 2;
    public static final int audioInput = 3;

    private TestTypes() {
    }
}
