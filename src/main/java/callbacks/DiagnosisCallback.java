/*
 * Five abstract events form the contract. The three default methods map the rows' alternate names
 * onto them, so an implementer writes only the five and both namings reach the same code.
 */
package callbacks;

/**
 * What a diagnosis feature's row tells the diagnosis screen: the user skipped the test on screen,
 * tapped its action, entered the code a test asked for, or went back.
 */
public interface DiagnosisCallback {

    /**
     * The test on screen was skipped; {@code retest} when it is to be run again.
     */
    void onTestSkipped(int featureId, boolean retest);

    /**
     * The action of the test on screen was tapped.
     */
    void onTestTap();

    /**
     * The user answered the test: {@code statusCode} is the code entered (-111 when it is not a
     * number).
     */
    void onVoiceResult(int testId, int statusCode);

    void onTestCompleted();

    void onBackPressed();

    // The rows report the same events under these names.

    /**
     * The row doesn't name the feature; the screen skips the one it is running.
     */
    default void onSkip() {
        // Implementations of onTestSkipped must therefore accept -1 as a featureId, and this path
        // never asks for a retest.
        onTestSkipped(-1, false);
    }

    default void onActionButtonClicked() {
        onTestTap();
    }

    default void onCodeEntered(int featureId, int code) {
        // The arguments keep their order: featureId arrives as testId and code as statusCode.
        onVoiceResult(featureId, code);
    }
}
