package quadarex

import android.graphics.Bitmap
import app.network.AnalyticsEvent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

/**
 * The two-device detection screen (QuadaRexDetectionActivity) as QuadaRexDetectionPresenter drives
 * it.
 */
interface QuadaRexView : BaseView {

    /** Every step's image was classified: the results are shown. */
    fun onClassified(classifiedImages: HashMap<String, ClassifyImage>)

    /** A request is running (e.g. the final assessment): a loading dialog is shown. */
    fun showLoadingDialog()

    /** The diagnosis result was posted (null when the flow posts none). */
    fun setDiagnosisResult(result: DiagnosisResultData?)

    /** The final assessment came back (canShow false when the request failed). */
    fun onResultsReady(canShow: Boolean, assessmentResult: FinalAssessmentResponse?)

    /** The session could not be created: the test ends. */
    fun onAnalysisFailed()

    /** A session was created (or renewed): the test goes on with it. */
    fun onSessionId(sessionId: String?)

    /**
     * data defaults to null and navigateToSummary defaults to true, so short calls go to the
     * summary.
     */
    fun logEvent(testResultCode: Int, errorType: AnalyticsEvent, data: HashMap<String, Any?>? = null,
                                 navigateToSummary: Boolean = true)

    /**
     * May return null, so callers must handle a missing config.
     */
    fun getQuadaRexConfig(): QuadaRexConfig?

    fun getVelsaRenParameters(): VelsaRenParameters?

    /** Capture-only mode: every image was uploaded. */
    fun onDocumentsUploaded(documentsMap: HashMap<String, DocumentDetails>)

    /**
     * The journey attempts of the detected IMEI came back (null when the request failed), with the
     * picture the IMEI was read from.
     */
    fun onStepResult(analysisJourneyDetails: ImageAnalysisJourneyDetails?, documentContent: Bitmap?)

    /** Hides the sheet or dialog shown while the images are processed. */
    fun hideDialog()

    /**
     * Shows the bottom sheet of a step or outcome (1 save failure/abort, 2 error, 3 processing,
     * 4 uploading, 5 IMEI mismatch, 6 IMEI not found); map carries the abort reason.
     */
    fun showBottomSheetStep(step: Int, map: HashMap<String, Any?>? = null)
}
