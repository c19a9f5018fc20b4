/*
 * Receives diagnosis results through the launching intent and shows a results screen with the
 * screen and body grades on two gradient seekbars when the final assessment is valid. When Finish
 * is tapped it reports the gathered data through the Alrelio completion callback and closes the
 * flow. onCreate calls readIntentExtras before initView, because initView builds the result map
 * and the grade views from the fields that readIntentExtras fills. createIntent writes the same
 * extra keys that readIntentExtras reads. The "crackedDetectionParameters" key is also used by
 * ViewImageActivity. sendEvent adds the device form factor to each analytics event when the
 * parameters carry one.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import app.di2.AlrelioDataBindingActivity
import app.binding.CrackSeekbarBinding
import resources.Anims
import app.diagnosis.tests.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import resources.StyleIds
import app.resources.StringResources
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.dpToPx
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.setStatusBarColor
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.custom.GradientSeekbarWithText
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import javax.inject.Inject

/**
 * Shows the two-device screen and body grades and returns the collected results through the
 * Alrelio completion callback when Finish is tapped.
 */
class QuadaRexResultActivity : AlrelioDataBindingActivity<CrackSeekbarBinding>(), BaseView {
    /**
     * get ReadDeviceUtils
     */

    @Inject
    lateinit var readDeviceUtils: ReadDeviceUtils

    /**
     * Filled from the "crackedDetectionParameters" extra. When that extra is absent this stays
     * null, so events carry no form factor and the result map gets a null IMEI.
     */
    private var mctParameters: VelsaRenParameters? = null


    /**
     * Writes into the caller's map: "device_form_factor" is added only when both the parameters
     * and their form factor are non-null, and then the map and parameters go to the logger.
     */
    private fun sendEvent(event: AnalyticsEvent, bundle: HashMap<String, Any?>) {
        mctParameters?.deviceFormFactor?.let {
            bundle["device_form_factor"] = it.type
        }

        AnalyticsLogger.logEvent(
            readDeviceUtils, alrelioPref, event, bundle, mctParameters
        )
    }

    /**
     * These fields and mctParameters stay null until onCreate calls readIntentExtras, and each
     * remains null if its extra is missing.
     */
    private var finalAssessmentResponse: FinalAssessmentResponse? = null
    private var tddImages: HashMap<String, DocumentDetails>? = null
    private var diagnosisResult: DiagnosisResultData? = null
    private var referenceId: String? = null
    private var imeiList: ArrayList<String>? = null

    /**
     * Reading intent Extras
     */
    private fun readIntentExtras() {
        mctParameters =
            intent?.getParcelableExtraCompat(
                "crackedDetectionParameters",
                VelsaRenParameters::class.java
            )
        finalAssessmentResponse =
            intent?.getParcelableExtraCompat(
                "finalAssessmentResponse",
                FinalAssessmentResponse::class.java
            )
        tddImages =
            intent?.getParcelableExtraCompat("TDDImages", HashMap::class.java) as HashMap<String, DocumentDetails>?
        diagnosisResult =
            intent?.getParcelableExtraCompat(
                "TDDDiagnosisResult",
                DiagnosisResultData::class.java
            )
        // The reference ID and IMEI list are plain string extras, so a missing key yields null.
        referenceId =
            intent?.getStringExtra("ReferenceID")
        imeiList =
            intent?.getStringArrayListExtra("IMEI_LIST")
    }

    override fun getLayoutId(): Int {
        return LayoutIds.quadaRexResultLayout
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun initView() {
        toolbar.hide()
        setStatusBarColor(
            statusBarColor = ContextCompat.getColor(this, ColorIds.resultStatusBar),
            activity = this
        )
        binding.tbDeviceToolbar.llToolbar.hide()
        binding.tbDeviceToolbar.tvTitle.show()
        binding.tbDeviceToolbar.tvTitle.text = getString(StringResources.resultTitle)
        binding.tbDeviceToolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        // The map is built once, from the field values as they are now, and this same instance is
        // what Finish later passes to the callback.
        val imeiMap = HashMap<String, Any?>()
        imeiMap["IMEI"] = mctParameters?.productUniqueId
        imeiMap["IMEI_LIST"] = imeiList
        imeiMap["TDDImages"] = tddImages
        imeiMap["TDDDiagnosisResult"] = diagnosisResult
        // Falls back to REGULAR when the parameters or their form factor are missing, so this key
        // always holds a value.
        imeiMap["TDDDeviceFormFactor"] =
            mctParameters?.deviceFormFactor ?: DeviceFormFactor.REGULAR

        binding.actionButton.setOnClickListener {
            onFinishClicked(resultJson = imeiMap)
        }


        // Comparing with true treats a null response the same as an invalid one: the layout keeps
        // its default state, the button label is not changed and no grade is applied.
        if (finalAssessmentResponse?.isValid() == true) {
            binding.gstScreenCondition.show()
            binding.tvScreenConditionTitle.show()
            binding.gstBodyCondition.show()
            binding.tvBodyConditionTitle.show()
            (binding.actionButton as? android.widget.TextView)?.text = resources.getText(StringResources.finishButtonLabel)
            binding.valueText.setTextAppearance(StyleIds.valueTextAppearance)
            binding.valueText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            binding.valueText.text = binding.valueText.resources.getText(StringResources.valueTextLabel)
            binding.subtitleText.setTextAppearance(StyleIds.subtitleTextAppearance)
            binding.subtitleText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            binding.subtitleText.text = binding.subtitleText.resources.getText(StringResources.subtitleTextLabel)
            // The margin is changed only when the layout params are MarginLayoutParams. Otherwise
            // the cast gives null and no margin is set. requestLayout then applies the new margin.
            val params =
                binding.subtitleText.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = dpToPx(binding.subtitleText.resources.getDimension(DimenIds.dimensionValue),
                binding.subtitleText.context)
            binding.subtitleText.requestLayout()
            binding.ivFinalImage.hide()

            // A null grade leaves that seekbar unchanged (see applyGrade).
            applyGrade(binding.gstScreenCondition, finalAssessmentResponse?.screenGrade)
            applyGrade(binding.gstBodyCondition, finalAssessmentResponse?.bodyGrade)

        }
    }

    /**
     * Finds the grade's position in a string-array resource by exact, case-sensitive match and
     * marks that index active. Example: with the array [A, B, C], grade "B" gives index 1. A grade
     * of "b" or null gives -1, which lies outside the indices, so the seekbar is left untouched.
     */
    private fun applyGrade(
        gradientSeekbar: GradientSeekbarWithText, grade: String?
    ) {
        val gradeArray =
            resources.getStringArray(LayoutIds.primaryResId).toList()
        val activeIndex = grade?.let { gradeArray.indexOf(it) } ?: -1
        if (activeIndex in gradeArray.indices) {
            gradientSeekbar.setActiveTextIndex(activeIndex)
        }

    }

    private fun onFinishClicked(resultJson: HashMap<String, Any?>) {
        // The empty map still gains "device_form_factor" inside sendEvent when it is known.
        sendEvent(AnalyticsEvent.EVENT_TDD_CLOSED, HashMap())
        // The callback fires only when both the Alrelio instance and its completion callback
        // exist. The status 200 and the request code, defaulting to 0, are passed as they stand.
        Alrelio.instance?.onCompletionCallback?.run {
            // The UUID is null when no diagnosis result was passed in.
            val uuid = diagnosisResult?.DiagnosisUUID
            this.onComplete(
                SUCCESS_CODE, uuid, referenceId, resultJson as HashMap<String, Any>, null,
                Alrelio.instance?.requestCode ?: 0
            )
        }
        // Finishes this activity and every activity below it in the current task that shares its
        // affinity, so the whole flow is dismissed, not only this screen.
        androidx.core.app.ActivityCompat.finishAffinity(this)
        overridePendingTransition(
            Anims.closeEnter,
            Anims.closeExit
        )

    }

    /**
     * The BaseView progress and toast methods hand off to the base activity's loading-dialog and
     * toast helpers.
     */
    override fun showProgress() {
        showLoadingDialog(getString(StringResources.loadingMessage), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isTop: Boolean) {
        this.alrelioToast(message, Toast.LENGTH_LONG, isTop)
    }

    /**
     * sendEvent reads readDeviceUtils, which is set only after this injection has run.
     */
    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, which reads every field set here.
        readIntentExtras()
        initView()
    }

    companion object {
        /**
         * Only referenceID is non-null. Each null argument is stored as a null extra, and
         * readIntentExtras then reads it back as null.
         */
        fun createIntent(
            ctx: Context?,
            params: VelsaRenParameters?,
            tddImages: HashMap<String, DocumentDetails>?,
            finalAssessmentResponse: FinalAssessmentResponse?,
            referenceID: String,
            diagnosisResult: DiagnosisResultData?,
            imeiList: java.util.ArrayList<String>?,
        ): Intent {
            val intent = Intent(ctx, QuadaRexResultActivity::class.java)
            intent.putExtra("crackedDetectionParameters", params)
            intent.putExtra("finalAssessmentResponse", finalAssessmentResponse)
            intent.putExtra("TDDImages", tddImages)
            intent.putExtra("ReferenceID", referenceID)
            intent.putExtra("TDDDiagnosisResult", diagnosisResult)
            intent.putStringArrayListExtra("IMEI_LIST", imeiList)
            return intent
        }

    }


}
