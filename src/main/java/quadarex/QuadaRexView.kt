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

interface QuadaRexView : BaseView {

    fun showClassifiedImages(classifyImages: HashMap<String, ClassifyImage>?)

    fun showAssessmentPending()

    fun showDiagnosisResult(finalAssessmentResponse: DiagnosisResultData)

    fun showFinalAssessment(fileNotFound: Boolean, finalAssessmentResponse: FinalAssessmentResponse?)

    fun showAnalysisStart()

    fun showErrorMessage(message : String)

    /**
     * data defaults to null and navigateToSummary defaults to true, so short calls go to the
     * summary.
     */
    fun finishQuadaRexDiagnosis(testResultCode: Int, errorType: AnalyticsEvent, data: HashMap<String, Any>? = null,
                                 navigateToSummary: Boolean = true)

    /**
     * May return null, so callers must handle a missing config.
     */
    fun getQuadaRexConfig(): QuadaRexConfig?

    fun getVelsaRenParameters(): VelsaRenParameters?

    fun showDocumentDetails(documents: HashMap<String, DocumentDetails>)

    /**
     * Receives the journey details and the bitmap together in one call.
     */
    fun showJourneyImage(imageJourneyResult: ImageAnalysisJourneyDetails, bitmap: Bitmap)

    fun hideAnalysisProgress()

    /**
     * payload defaults to null when a bottom sheet needs no extra data.
     */
    fun showBottomSheet(bottomSheetId: Int, payload: HashMap<String, Any>? = null)
}
