/*
 * Declares what the view side of this flow must offer, extending BaseView. It covers display calls
 * for progress, titles, instructions, detection dialogs, confirmations, failures, results, issues
 * and messages, plus result publishing with analytics properties. It also has getters the view
 * must answer: request headers, device characteristics, detection parameters, the config, and
 * whether the screen test is enabled.
 */
package app.velsaren.ui

import java.util.ArrayList
import java.util.HashMap
import app.network.AnalyticsEvent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

internal interface VelsaRenView : BaseView {

    fun getHeaders(): HashMap<String, String>?

    fun showProgress2(progress: Int)

    fun dismissProgress()

    fun showTitle(title: String?)

    fun showInstructions(title: String?, isInstruction: Boolean?, message: String?)

    /**
     * Every argument except message and image is nullable, so implementers must handle a missing
     * title, labels, hint, action or callback.
     */
    fun showDetectionDialog(
        message: Int,
        title: String?,
        cancelLabel: String?,
        retryLabel: String?,
        hint: String?,
        image: Int,
        action: String?,
        callback: Runnable?
    )

    fun showConfirmation(finished: Boolean, title: String?, message: String?)

    fun showFailure(message: String?)

    fun showResultScreen()

    fun showIssues(message: String?, guideLines: ArrayList<ScreenDIssue>?)

    fun showMessage(status: String)

    fun publishResult(analytics: AnalyticsEvent, properties: HashMap<String, Any>?)

    fun getDeviceCharacteristics(): DeviceCharacteristics?

    fun getDetectionParameters(): VelsaRenParameters

    fun getConfig(): CrackDConfig

    fun isScreenTestEnabled(): Boolean
}
