/*
 * Shows the error and diagnosis-start bottom sheets of the trade-in flow and routes a trade-in
 * either to its amount screen or to QR-code diagnosis. It also checks server feature flags,
 * version strings and the screen-test type. openTradeIn picks the route from isDiagnosisDone. Only
 * when diagnosis is still pending does it build a non-cancellable sheet whose right button starts
 * CaptureQRcodeActivity.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.bottomsheet.DiagnosisBottomSheet
import com.alrelio.kaspersky.welratia.R
import logging.Logger
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInFeatureFlagResponse
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest
import alrelio.android.consumer.home.ActionItem

/**
 * TradeInUtils - Top-level utility functions for TradeIn operations
 */

/**
 * Show error dialog with optional message
 */
fun showErrorDialog(activity: Activity?, serviceMessage: String?) {
    // A null or finishing Activity cannot host a dialog, so nothing is shown.
    if (activity == null || activity.isFinishing) {
        return
    }

    try {
        val bottomSheetInfo = buildInfo(activity, serviceMessage)
        val baseInfoEditDialog = AppHelper.createBottomSheet(
            activity, null, bottomSheetInfo, false, null
        )
        baseInfoEditDialog.show()
    } catch (e: WindowManager.BadTokenException) {
        Logger.d("BadTokenException : " + e.localizedMessage)
    }
}

private fun buildInfo(context: Context?, serviceMessage: String?): BottomSheetInfo {
    val info = BottomSheetInfo()
    // A null message falls back to the generic error string; with a null context both texts are
    // null.
    info.setDescription(serviceMessage ?: context?.getString(R.string.something_went_wrong))
    info.setPositiveLabel(context?.getString(R.string.ok))
    return info
}

/**
 * Check if the diagnosis-first flag is present and enabled
 */
fun hasDiagnosisFirstFlag(flags: ArrayList<TradeInFeatureFlagResponse?>?): Boolean {
    if (flags.isNullOrEmpty()) return false
    
    // Both name and value must match: a DIAGNOSIS_FIRST entry whose flag is false or null, or a
    // null entry, does not count.
    return flags.any { flag ->
        flag?.feature?.contentEquals("DIAGNOSIS_FIRST") == true && flag?.flag == true
    }
}

/**
 * Check if version code is out of supported range
 */
fun isVersionOutOfRange(versionCode: String?): Boolean {
    if (versionCode.isNullOrEmpty()) return true
    
    val indexOfDot = versionCode.indexOf('.')
    if (indexOfDot <= 0) return true
    
    // Worked example: "10.3456" gives 3456, which lies inside 3000..3999, so the result is false.
    // "10" or ".3456" returns true earlier. Text after the dot that is not an integer, such as
    // "10.34.5", throws NumberFormatException to the caller.
    val minorVersion = versionCode.substring(indexOfDot + 1).toInt()
    return !(minorVersion in 3000..3999)
}

/**
 * Open TradeIn flow - navigates to appropriate screen
 */
fun openTradeIn(context: BaseActivity, tradeInDetailResponse: TradeInDetailResponse?) {
    // A null response or request returns without any navigation.
    val tradeInRequest = tradeInDetailResponse?.tradeInRequest ?: return
    
    if (tradeInRequest.isDiagnosisDone) {
        val intent = TradeInDeviceAmountActivity.createIntent(context, tradeInDetailResponse)
        context.startActivity(intent)
    } else {
        showDiagnosisPrompt(context, tradeInRequest)
    }
}

private fun showDiagnosisPrompt(context: BaseActivity, tradeInRequest: TradeInRequest) {
    val info = BottomSheetInfo()
    info.setTitle(context.getString(R.string.initiating_diagnosis))
    info.setDescription(context.getString(R.string.initiating_diagnosis_description))
    info.setPositiveLabel(context.getString(R.string.lets_begin))

    val baseInfoEditDialog = AppHelper.createConfiguredBottomSheet(
        context, null, info, false, true, object : DiagnosisBottomSheet.ClickListener {
            override fun onClickLeft(obj: Any) {}

            override fun onClickRight(obj: Any) {
                val startIntent = CaptureQRcodeActivity.createTradeInIntent(context, tradeInRequest)
                context.startActivity(startIntent)
                // Slide-up entry animation; it follows startActivity so that it applies to that
                // transition.
                context.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }
        })
    baseInfoEditDialog.show()
    // Back presses and outside taps cannot dismiss the prompt, so the user must choose a button.
    baseInfoEditDialog.setCancelable(false)
}

/**
 * Create TradeIn action item
 */
fun createTradeInCard(
    context: BaseActivity,
    item: ConsumerProduct,
    runnable: Runnable
): ActionItem {
    return ActionItem(
        R.drawable.ic_trade_in, 
        String.format(context.getString(R.string.trade_in_this), item.consumerProductName), 
        runnable
    )
}

/**
 * Check if TradeInRequest is MirrorTest type
 */
fun isMirrorTest(tradeInRequest: TradeInRequest?): Boolean {
    // Case-sensitive exact match; a null request or type gives false.
    return tradeInRequest?.screenTestType?.contentEquals("MirrorTest") == true
}

/**
 * Check if TradeInRequest is ScreenTest type
 */
fun isScreenTest(tradeInRequest: TradeInRequest?): Boolean {
    return tradeInRequest?.screenTestType?.contentEquals("ScreenTest") == true
}
