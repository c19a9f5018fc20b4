/*
 * Adds the two dialog calls to the camera screen's contract, so an implementing screen supplies
 * both the Java-declared members and these.
 */
package velsaren

/**
 * The mirror test's camera screen with its two dialogs, declared here in Kotlin so that the
 * presenter can name their arguments.
 */
interface VelsaRenView : VelsaRenScreen {

    /**
     * refID and errorMessage are nullable, so a confirmation may carry neither.
     */
    fun showConfirmation(isSuccess: Boolean, refID: String?, errorMessage: String?)

    fun showDetectionDialog(bottomSheetId: Int, title: String, description: String, buttonLeft: String,
                            buttonRight: String, statusCode: Int, mirrorTestReferenceId: String, runnable: Runnable?)
}
