/*
 * Screen contract on top of BaseView: dialogs, screen issue lists, titles, messages and an enable
 * switch for actions, plus getters that hand test parameters and debug data back to the caller.
 */
package app.backpanel

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

interface MirrorTestView: BaseView {
    fun showCrackDialog(
        which: Int,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        backgroundImage: Int,
        source: String,
        runnable: Runnable?
    )

    fun showScreenIssues(title: String?, screenDIssues: java.util.ArrayList<ScreenDIssue>?)
    fun setActionEnabled(isEnabled: Boolean, eventTag: String?)
    /**
     * The diagnosis the result was saved under.
     */
    fun showTitle(title: String?)
    /**
     * The text read out with the next instruction.
     */
    fun onResultText(result: String)
    fun showMessage(message: String?)
    /**
     * Both getters return nullable values, so callers must cope with missing parameters or debug
     * data.
     */
    fun getVelsaRenParameters(): VelsaRenParameters?
    fun getDebugData(): java.util.HashMap<String, String?>?
}
