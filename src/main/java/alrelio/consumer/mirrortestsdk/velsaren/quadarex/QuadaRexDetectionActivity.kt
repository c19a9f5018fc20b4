/*
 * Runs a camera-driven, step-by-step capture of a second phone, where the presenter supplies an
 * ordered list of steps. Each step sets the live analysers, the lighting and the overlay box, and
 * each capture is cropped, compressed, logged and uploaded before the flow moves to the next step.
 * onCreate reads the intent extras and builds two detectors. Once permissions are granted it
 * resets and starts the presenter, builds the view and starts the camera, after which the
 * presenter drives the flow through the QuadaRexView callbacks. stepIndex, captureInProgress,
 * textCaptureMode, captureCount and results are shared by those callbacks, and aborts and closes
 * go through logEvent, which reports to the SDK completion callback.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.method.ScrollingMovementMethod
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import quadarex.AnalyzerTypes
import quadarex.QuadaRexDetectionPresenter
import quadarex.QuadaRexView
import app.binding.QuadaRexBinding
import app.inference.ModelType
import app.inference.ObjectDetector
import quadarex.ui.QuadaRexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import remoteconfig.TwoDeviceConfigFetcher
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.common.constants.TEST_FAILED
import alrelio.base.sdk.util.FragmentUtils
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.color
import alrelio.base.sdk.util.drawable
import alrelio.base.sdk.util.fadeIn
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.getVibrator
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.runOnStart
import alrelio.base.sdk.util.setStatusBarColor
import alrelio.base.sdk.util.show
import alrelio.base.sdk.util.vibrateCompat
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.convertImageProxyToBitmap
import alrelio.consumer.mirrortestsdk.velsaren.getCroppedBitmap
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.AnalyzerTrace
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.data.models.ImageCropRect
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.math.abs

/**
 * Adds the QuadaRex view contract to the CameraX base activity; presenter and readDeviceUtils are
 * public fields so the injector component can fill them.
 */
class QuadaRexDetectionActivity : AbstractCameraXActivity<QuadaRexBinding>() , QuadaRexView {

    /**
     * Step lookups (getStep), uploads and analytics flushes all go through this; while it is null
     * those calls do nothing.
     */
    @JvmField
    var presenter: QuadaRexDetectionPresenter? = null

    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    /**
     * Last IMEI accepted by handleImeiResult; it is set to empty on a checker mismatch.
     */
    private var imei : String = ""

    /**
     * Read from the "crackedDetectionParameters" extra and may be null, in which case the form
     * factor, result flow and config fall back to defaults.
     */
    private var crackParameters: VelsaRenParameters? = null

    /**
     * Starts from the "TDDConfig" extra and is replaced in onSessionId by the parameters' config
     * or the remote config.
     */
    private var tddConfig: QuadaRexConfig? = null

    /**
     * Index into the presenter's steps; only advanceStep increments it, and no step at the index
     * means the capture flow is over.
     */
    private var stepIndex: Int = 0
        get() = field

    /**
     * Set on the first accepted IMEI so later text results cannot start the journey fetch again.
     */
    private var imeiFound: Boolean = false
        get() = field
        set(value) { field = value }

    /**
     * Gets one entry per upload callback from saveToCollection; onClassified requires the
     * classified map to have the same size.
     */
    private val results = ArrayList<QuadaRexResult>()

    /**
     * Blocks repeat capture taps; set on a tap or on IMEI acceptance and cleared only in
     * advanceStep.
     */
    private var captureInProgress: Boolean = false
        get() = field
        set(value) { field = value }

    /**
     * Holds the latest sheet from showBottomSheetStep so hideDialog can dismiss it.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Passed to every still capture; refreshIllumination clears it for each step and sets it only
     * for the "flash" mode.
     */
    private var flashEnabled = false

    private var sessionId: String? = null

    /**
     * Main-looper handler for the device-left-frame timer; stopStepTimer removes all of its
     * callbacks.
     */
    private var stepHandler: Handler? = null

    private var vibrator: Vibrator? = null

    /**
     * Compressed captures keyed by step name, returned through logEvent and walked by
     * uploadExpiredImages.
     */
    private val imageBitmaps = HashMap<String, Bitmap>()

    /**
     * True while the current step reads IMEI or Serial text; each refreshSteps call recomputes it.
     */
    private var textStep = false
        get() = field

    /**
     * Selects live text analysis over tapped captures for IMEI/Serial steps, and a fresh photo
     * over the supplied bitmap in onStepResult.
     */
    private var textCaptureMode = false
        get() = field
        set(value) { field = value }

    /**
     * Set by setDiagnosisResult; its DiagnosisUUID is passed to the completion callback and
     * decides the completion code.
     */
    private var diagnosisResult: DiagnosisResultData? = null

    /**
     * Every IMEI extracted in the accepted read, passed to the result activity and to the
     * completion parameters.
     */
    private var imeiResults: ArrayList<String>? = null

    /**
     * Number of analysed frames showing at least one phone since the last timer tick; the step
     * timer compares it to a threshold and resets it.
     */
    private var captureCount = 0
        get() = field
        private set(value) { field = value }

    /**
     * Increases with each saved phone-free frame, so the file names stay distinct.
     */
    private var imageCounter = 0

    /**
     * Used by modelForSize for "large" boxes.
     */
    private var phoneDetectionModel: ObjectDetector? = null

    /**
     * Used by modelForSize for "narrow-height" and "narrow-width" boxes.
     */
    private var phoneSideDetectionModel: ObjectDetector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because initView, onSessionId and the step setup read crackParameters
        // and tddConfig.
        readIntentExtras()

        // This loader stays up until hideProgress runs, either in onSessionId's config callback or
        // after the model downloads.
        showLoadingDialog()
        // Both detectors are built here, but their models are downloaded only in capture-only
        // runs, through downloadPhoneModel.
        phoneDetectionModel = ObjectDetector(context, ModelType.PHONE_DETECTION, alrelioPref)

        phoneSideDetectionModel = ObjectDetector(context, ModelType.PHONE_SIDE_DETECTION, alrelioPref)

        // The block resets subscriptions and presenter state and starts detection before initView,
        // so the step count and steps that initView reads come from the restarted presenter.
        PermissionUtils.checkPermissionInOnResume(this, MIRROR_TEST_PERMISSIONS) {
            presenter?.disposeSubscriptions2()
            presenter?.reset()
            presenter?.startDetection()
            initView()
            startCameraIfPermitted()
        }
    }

    /**
     * The step timer is stopped before the camera is released so its runnable cannot post a
     * restart sheet afterwards; both detectors are closed last.
     */
    override fun onDestroy() {
        presenter?.disposeSubscriptions2()
        stopStepTimer()
        releaseCamera()
        cancelVibrator()
        phoneDetectionModel?.close()
        phoneSideDetectionModel?.close()
        super.onDestroy()
    }

    override fun onResultText(result: String) {}

    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.two_device
    }

    /**
     * The back camera films the other phone; the analysers start empty and each step sets its own
     * (applyAnalyzers).
     */
    override val initDetails: AbstractCameraXActivity.CameraXInitDetails?
        get() = AbstractCameraXActivity.CameraXInitDetails(
            analyserList = arrayListOf(), isFrontCamera = false,
            previewView = binding?.previewView, lowLatencyMode = true
        )

    private fun initPreviewOverlay() {
        // Tapping the preview focuses there and marks the spot on the overlay.
        setupTouchToFocus(binding?.viewOverlay)
    }

    /**
     * Touch-to-focus is wired only after the camera reports that it is ready.
     */
    override fun onCameraReady() {
        initPreviewOverlay()
    }

    override fun onImageCaptured() {}

    /**
     * The presenter reads the config through this; it is null until an extra or onSessionId
     * supplies one.
     */
    override fun getQuadaRexConfig(): QuadaRexConfig? {
        return tddConfig
    }

    override fun getVelsaRenParameters(): VelsaRenParameters? {
        return crackParameters
    }

    override fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.please_wait), false)
    }

    override fun showToastMessage(
        message: String?,
        canShow: Boolean
    ) {
        alrelioToast(message, Toast.LENGTH_LONG, canShow)
    }

    /**
     * Receives each new session id. If the presenter reports auth as already handled, images left
     * over from the expired session are re-uploaded; otherwise the config is fetched and the
     * current step is set up.
     */
    override fun onSessionId(
        sessionId: String?
    ) {
        this.sessionId = sessionId
        val ready = presenter?.getAuthHandled() == true
        if (ready) {
            uploadExpiredImages()
        } else {
            showLoadingDialog()
            val configFetcher = TwoDeviceConfigFetcher(context, crackParameters)
            // The callback hides the loaders, merges the config, and then either downloads the
            // detectors (capture-only runs) or sets up lighting and analysers for the current
            // step.
            configFetcher.fetch { remoteConfig ->
                hideProgress()
                hideDialog()
                // A config carried in the parameters wins over the remote one; only missing crop
                // rectangles come from remote.
                val config = crackParameters?.tddConfig ?: remoteConfig
                // This mutates the chosen object, so when it came from crackParameters, the
                // parameters' own config also gains the remote rectangles.
                config.cropRectangles = config.cropRectangles ?: remoteConfig.cropRectangles
                tddConfig = config
                if (crackParameters?.onlyCaptureImages == true) {
                    downloadPhoneModel()
                } else {
                    hideProgress()
                    refreshIllumination(stepIndex)
                    refreshSteps(stepIndex)
                }
            }
        }
    }

    override fun showProgress() {
        showLoadingDialog(getString(R.string.starting_test), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    /**
     * Does nothing without a session id; otherwise it swaps the detection layout for a fragment
     * showing the results and uploaded documents.
     */
    private fun showResultFragment() {
        sessionId?.let {
            val tddFragment = QuadaRexFragment.newInstance(results, crackParameters, presenter?.getUploadedDocuments(), it)
            FragmentUtils.addFragmentWithAnimation(supportFragmentManager, tddFragment, R.id.fragmentContainer)
            binding.fragmentContainer.show()
            binding.llQuadaRexDetection.hide()
        }
    }

    /**
     * Launches the result activity only inside the analytics callback, passing the assessment
     * (null from showResultOnClose's default branch), the diagnosis and the IMEIs; this activity
     * is not finished here.
     */
    private fun showResultPage(
        sessionId: String,
        response: FinalAssessmentResponse?
    ) {
        presenter?.logRealtimeAnalytics(sessionId) {
            trackEvent(AnalyticsEvent.EVENT_TDD_COMPLETED, HashMap())
            startActivity(
                QuadaRexResultActivity.createIntent(
                    context, crackParameters, presenter?.getUploadedDocuments(), response, sessionId,
                    diagnosisResult, imeiResults
                )
            )
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
        }
    }

    override fun hideDialog() {
        loadingDialog?.let {
            if (it.isShowing) { it.dismiss() }
        }
    }

    /**
     * Needs one classified entry per result; for example, 3 results with 2 classified images shows
     * the image-save-failure sheet and stops.
     */
    override fun onClassified(
        classifiedImages: HashMap<String, ClassifyImage>
    ) {
        if (classifiedImages.size != results.size) {
            showBottomSheetStep(1, hashMapOf("tdd_abort_reason" to "image_save_failure"))
            return
        }
        // Each result takes the image stored under its own name; results with no match keep their
        // previous value.
        results.forEach {
            classifiedImages[it.name]?.let { img ->
                it.classifyImage = img
            }
        }
        this.setTestDone(true)
        hideDialog()
        runOnStart {
            showResultFragment()
        }
    }

    /**
     * Handles the presenter's journey answer for the current step.
     */
    override fun onStepResult(
        analysisJourneyDetails: ImageAnalysisJourneyDetails?,
        documentContent: Bitmap?
    ) {
        // With retry allowed, text mode takes a fresh photo; otherwise the supplied bitmap is
        // cropped with the step's settings, and that path saves the image and advances the step.
        if (analysisJourneyDetails?.allowRetry == true) {
            if (textCaptureMode) {
                val mp: MediaPlayer = MediaPlayer.create(this, R.raw.shutter_sound)
                mp.start()
                showCaptureAnimation()
                captureImage()
            } else documentContent?.let {
                val allowPhoneDetectionCrop = presenter?.getStep(stepIndex)?.allowPhoneDetectionCrop ?: false
                // The rectangle is looked up by the step's box size, so a size missing from the
                // map yields null.
                val crop = tddConfig?.cropRectangles?.get(presenter?.getStep(stepIndex)?.uiBoxSize)
                cropAndAnalyse(it, true, allowPhoneDetectionCrop, crop)
            }
        } else {
            // Without retry, the title and reason fall back to string resources when empty, and
            // pressing OK aborts with journey_attempt_exceed.
            showNewBottomSheetDialog(
                analysisJourneyDetails?.retryDisallowTitle.let { if (it.isNullOrEmpty()) getString(R.string.retry_not_allowed) else analysisJourneyDetails?.retryDisallowTitle },
                analysisJourneyDetails?.retryDisallowReason.let { if (it.isNullOrEmpty()) getString(R.string.max_retry) else analysisJourneyDetails?.retryDisallowReason },
                R.drawable.ic_warning_stroke_big,
                null,
                getString(R.string.okay),
                null,
                { this.onJourneyAttemptExceeded() },
                null
            )
        }
    }

    /**
     * Called for each analysed frame, tagged with the key of the analyser that produced it.
     */
    override fun onAnalysisResult(
        keyName: String,
        result: Any,
        bitmap: Bitmap?,
        fullImageDimensions: Size?,
        confidence: Float?
    ) {
        // Live text results reach IMEI handling without a bitmap, so any journey fetch started
        // from here carries no image.
        if (keyName.contentEquals("TextAnalyser") && result is String) {
            handleImeiResult(result, null)
        }
        if (keyName.contentEquals("PhoneAnalyserLABEL")) {
            bitmap?.let { frame ->
                (result as? Int)?.let {
                    var label = getString(R.string.serv_tap_to_focus)
                    binding.tvResultText.setTextColor(color(R.color.highlight_tdd))
                    // For a count of 2 both branches run, so the text turns white and the label
                    // ends as phone detected; a count of 0 keeps the tap-to-focus hint in the
                    // highlight colour.
                    if (it > 1) {
                        binding.tvResultText.setTextColor(color(R.color.white))
                        label = getString(R.string.serv_more_than_1_device)
                    }
                    // Every frame with a phone counts toward the device-left-frame check in
                    // startStepTimer.
                    if (it > 0) {
                        label = getString(R.string.serv_phone_detected)
                        captureCount++
                    } else if (tddConfig?.saveDOFImages == true) {
                        imageCounter++
                        val fileName = "TDD-IMG-$imageCounter-${System.currentTimeMillis()}.png"
                        CoroutineScope(Dispatchers.Main).launch {
                            presenter?.saveToStorage(context, frame, fileName)
                        }
                    }
                    binding.tvResultText.text = label
                    // The confidence is recorded for every Int result, including frames with no
                    // phone.
                    recordTrace(confidence)
                }
            }
        }
    }

    /**
     * Ends the run through logEvent, passing 401 and the session-creation abort reason.
     */
    override fun onAnalysisFailed() {
        logEvent(401, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "session_creation_failure"))
    }

    override fun setDiagnosisResult(result: DiagnosisResultData?) {
        // Stored before showResultOnClose, which reads it for the completion code and the result
        // page.
        diagnosisResult = result
        showResultOnClose()
    }

    override fun onResultsReady(
        canShow: Boolean,
        assessmentResult: FinalAssessmentResponse?
    ) {
        // The result page opens only when showing is allowed, the assessment is valid and a
        // session exists; every other case falls through to the retry/cancel sheet.
        if (canShow && assessmentResult != null && assessmentResult.isValid() == true) {
            sessionId?.let {
                showResultPage(it, assessmentResult)
                return
            }
        }
        showImeiSheet()
    }

    override fun onDocumentsUploaded(
        documentsMap: HashMap<String, DocumentDetails>
    ) {
        // Ends the run through logEvent with result code 200.
        logEvent(200, AnalyticsEvent.EVENT_TDD_COMPLETED)
    }

    /**
     * Tracks the event immediately. Only after the realtime analytics flush does it call the SDK
     * completion callback with the code, diagnosis id, session id and parameters, then close. A
     * manual finish closes the whole task affinity; other calls finish only this activity.
     */
    override fun logEvent(
        resultCode: Int,
        eventName: AnalyticsEvent,
        thirdPartyParameter: HashMap<String, Any?>?,
        isManualFinish: Boolean
    ) {
        // Carries the product id, IMEI list, uploaded documents, captured bitmaps, diagnosis, form
        // factor (REGULAR when unset) and manual-override flag.
        val parameters = HashMap<String, Any?>()
        parameters["IMEI"] = crackParameters?.productUniqueId
        parameters["IMEI_LIST"] = imeiResults
        parameters["TDDImages"] = presenter?.getUploadedDocuments()
        parameters["TDDImageBitmaps"] = imageBitmaps
        parameters["TDDDiagnosisResult"] = diagnosisResult
        parameters["TDDDeviceFormFactor"] = crackParameters?.deviceFormFactor ?: DeviceFormFactor.REGULAR
        parameters["TDDManualOverride"] = tddConfig?.manualOverride
        trackEvent(eventName, thirdPartyParameter ?: HashMap())
        presenter?.logRealtimeAnalytics(sessionId) {
            val instance = Alrelio.instance
            val completion = instance?.onCompletionCallback
            completion?.onComplete(
                resultCode,
                diagnosisResult?.DiagnosisUUID,
                sessionId,
                parameters as HashMap<String, Any>,
                null,
                Alrelio.instance?.requestCode ?: 0
            )
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
            if (isManualFinish) {
                ActivityCompat.finishAffinity(this)
            } else {
                finish()
            }
        }
    }

    /**
     * Back never leaves directly: continue_test keeps the test running, while not_now aborts with
     * user_exit and closes the task.
     */
    override fun onBackPressed() {
        showNewBottomSheetDialog(getString(R.string.abort_process), getString(R.string.unused_device), null, null,
            getString(R.string.continue_test), getString(R.string.not_now), { this.onBackConfirm() },
            { this.onBackPressedAbort() })
    }

    /**
     * Dismisses any loader or sheet and shows a sheet by number: 1 is image save failure (restart
     * or exit), 2 a generic error (exit), 3 processing and 4 uploading (animated, no buttons), and
     * 5 and 6 IMEI mismatch and IMEI not detected, where retry recreates the activity. Exits pass
     * 405 and the given map; other numbers show nothing.
     */
    override fun showBottomSheetStep(step: Int, map: HashMap<String, Any?>?) {
        hideProgress()
        hideDialog()
        when (step) {
            1 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.image_save_failed_title),
                getString(R.string.image_save_failed_desc), null, null, getString(R.string.restart),
                getString(R.string.exit), { recreate() },
                { logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, map ?: HashMap()) })
            2 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.tdd_error_title),
                getString(R.string.tdd_error_desc), R.drawable.ic_tdd_error, null, getString(R.string.exit_test), null,
                { logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, map ?: HashMap()) }, null)
            3 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.processing_title),
                getString(R.string.processing_desc), R.drawable.ic_tdd_processing, R.raw.tdd_loader, null, null, null,
                null)
            4 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.uploading_title),
                getString(R.string.uploading_desc), R.drawable.ic_tdd_processing, R.raw.tdd_loader, null, null, null,
                null)
            5 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.imei_mismatch_title),
                getString(R.string.imei_mismatch_desc), R.drawable.ic_warning_stroke_big, null,
                getString(R.string.retry), null, {
                    trackEvent(AnalyticsEvent.EVENT_TDD_RETAKE_IMEI, HashMap())
                    recreate()
                }, null)
            6 -> loadingDialog = showNewBottomSheetDialog(getString(R.string.imei_not_detected_title),
                getString(R.string.imei_not_detected_desc), R.drawable.ic_warning_stroke_big, null,
                getString(R.string.retry), null, {
                    trackEvent(AnalyticsEvent.EVENT_TDD_RETAKE_IMEI, HashMap())
                    recreate()
                }, null)
            else -> {}
        }
    }

    /**
     * Adds the form factor and manual override to the caller's map in place, so the map passed in
     * is changed.
     */
    private fun trackEvent(eventName: AnalyticsEvent, parameters: HashMap<String, Any?>) {
        crackParameters?.deviceFormFactor?.let { parameters["device_form_factor"] = it.type }
        tddConfig?.manualOverride?.let { parameters["tdd_manual_override"] = it }
        AnalyticsLogger.logEvent(readDeviceUtils, alrelioPref, eventName, parameters, crackParameters)
    }

    /**
     * These keys must match the ones that createIntent writes.
     */
    private fun readIntentExtras() {
        crackParameters = intent?.getParcelableExtraCompat("crackedDetectionParameters",
            VelsaRenParameters::class.java)
        tddConfig = intent?.getParcelableExtraCompat("TDDConfig", QuadaRexConfig::class.java)
    }

    /**
     * For each captured step that has a saved path, re-uploads the file under the current session
     * when the uploaded-documents map lacks the key or holds null for it. A null documents map
     * re-uploads nothing. Clearing the auth flag at the end makes the next onSessionId fetch the
     * config.
     */
    private fun uploadExpiredImages() {
        // Subscriptions from the expired session are dropped before the new uploads start.
        presenter?.disposeSubscriptions2()
        imageBitmaps.forEach { entry ->
            val key = entry.key
            val url = presenter?.getSavedImagePaths()
            if (url != null && url.containsKey(key)) {
                val docs = presenter?.getUploadedDocuments()
                val notUploaded = docs != null && docs.containsKey(key).not()
                if (notUploaded || (presenter?.getUploadedDocuments()?.containsKey(key) == true && presenter?.getUploadedDocuments()?.get(key) == null)) {
                    Logger.info("On Expire : --> Re uploading image $key - ${alrelioPref.getString("sessionID")}")
                    sessionId?.let { sid ->
                        presenter?.let { it.uploadImage(sid, it.getSavedImagePaths()[key], key) }
                    }
                }
            }
        }
        presenter?.setAuthHandled(false)
    }

    /**
     * Uploads nothing without a step name or a session; a result is added only when the upload
     * callback fires, so results follow callback order.
     */
    private fun saveToCollection(document: Bitmap?, stepName: String?) {
        stepName?.let {
            sessionId?.let { sid ->
                presenter?.captureAndUpload(sid, document, stepName) { url ->
                    results.add(QuadaRexResult(stepName, url, null, null))
                }
            }
        }
    }

    /**
     * Requests the final assessment again for the current session.
     */
    private fun retryFromApiFailure() {
        sessionId?.let {
            presenter?.fetchFinalAssessment(it)
        }
    }

    private fun abortApiFailure() {
        logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "api_failure"))
    }

    /**
     * Replaces the step number with the toolbar animation for one second, running it from 0.27 to
     * 1.0, then restores the number after the same second.
     */
    private fun showCaptureAnimation() {
        binding.tbDeviceToolbar.tvAnimation.progress = 0F
        binding.tbDeviceToolbar.tvStepNumber.hide()
        binding.tbDeviceToolbar.tvAnimation.show()
        val progressAnimator = ValueAnimator.ofFloat(0.27F, 1.0F).setDuration(1000)
        progressAnimator.addUpdateListener { animation -> updateLottieProgress(animation) }
        // The progress was set to 0 just above, so the first branch runs and the animator starts.
        if (binding.tbDeviceToolbar.tvAnimation.progress == 0F) progressAnimator.start() else binding.tbDeviceToolbar.tvAnimation.progress = 0F
        Handler(Looper.getMainLooper()).postDelayed({ showStepNumber() }, 1000)
    }

    private fun updateLottieProgress(valueAnimator: ValueAnimator) {
        binding.tbDeviceToolbar.tvAnimation.progress = valueAnimator.animatedValue as Float
    }

    private fun showStepNumber() {
        binding.tbDeviceToolbar.tvAnimation.hide()
        binding.tbDeviceToolbar.tvStepNumber.show()
    }

    private fun onStartButtonClicked(view: View) {
        // The flag and the pressed icon stay in place until advanceStep restores them.
        if (captureInProgress) return
        captureInProgress = true
        binding.ivCapture.background = drawable(R.drawable.ic_start_capture_clicked)
        val mp: MediaPlayer = MediaPlayer.create(this, R.raw.shutter_sound)
        mp.start()
        showCaptureAnimation()
        captureImage()
    }

    /**
     * Takes a still with the current flash setting and handles it on the UI thread. IMEI or Serial
     * steps outside text mode send the image to the text analyser and its result, with the bitmap,
     * to handleImeiResult, without advancing here. Every other step goes through cropAndAnalyse,
     * which saves the image and advances.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun captureImage() {
        Logger.info("In captureImage")
        captureImage(flashEnabled) { image ->
            runOnUiThread {
                // With no step at the current index, the flow is over and nothing is done with the
                // image.
                val analyzerType = presenter?.getStep(stepIndex) ?: return@runOnUiThread
                if (analyzerType.analyzerType == "IMEI" || analyzerType.analyzerType == "Serial") {
                    if (textCaptureMode.not()) {
                        currentAnalyzer()?.let { analyzer ->
                            val bitmap = convertImageProxyToBitmap(image)
                            analyzer.analyseTextFromImage(image) { result -> handleImeiResult(result.orEmpty(), bitmap) }
                        }
                        return@runOnUiThread
                    }
                }
                val bitmap = convertImageProxyToBitmap(image)
                val allowPhoneDetectionCrop = presenter?.getStep(stepIndex)?.allowPhoneDetectionCrop ?: false
                val crop = tddConfig?.cropRectangles?.get(presenter?.getStep(stepIndex)?.uiBoxSize)
                bitmap?.let { cropAndAnalyse(it, true, allowPhoneDetectionCrop, crop) }
                // The proxy is closed only after the bitmap has been converted from it.
                image.close()
            }
        }
    }

    private fun onCaptureClicked(view: View) {
        if (captureInProgress.not())
            // isCameraStateIdle is true while the torch is lit, so this toggles it.
            setTorch(isCameraStateIdle.not())
    }

    /**
     * The progress bar maximum is the step count; with no steps the bar is hidden. The cross
     * button starts hidden, and its click toggles the torch.
     */
    override fun initView() {
        getToolbar().hide()
        setStatusBarColor(ContextCompat.getColor(this, R.color.tdd_primary), this)
        binding.pbDiagnosis.progress = 0

        binding.tvHelp.movementMethod = ScrollingMovementMethod()

        val totalSteps = presenter?.getStepCount()
        binding.ivCrossButton.visibility = View.GONE
        binding.ivCapture.hide()
        if (totalSteps != null && totalSteps > 0) binding.pbDiagnosis.max = totalSteps else binding.pbDiagnosis.hide()

        binding.tbDeviceToolbar.ivBack.setOnClickListener {
            this.onBackPressed()
        }

        binding.ivCapture.setOnClickListener {
            this.onStartButtonClicked(it)
        }

        binding.ivCrossButton.setOnClickListener {
            this.onCaptureClicked(it)
        }

        // Texts, then lighting, then analysers for the current step, the same order that
        // advanceStep uses.
        setStepTexts(stepIndex)
        refreshIllumination(stepIndex)
        refreshSteps(stepIndex)
    }

    private fun onBackPressedAbort() {
        logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "user_exit"), true)
    }

    private fun onBackConfirm() {
        //no-op
    }

    /**
     * Downloads the two detectors one after the other and reports start and complete/failed for
     * each. The step is set up only after the second download returns, whether or not either
     * succeeded.
     */
    private fun downloadPhoneModel() {
        reportModelStatus(phoneDetectionModel?.model, "start")
        phoneDetectionModel?.downloadModel(false) { success, message ->
            reportModelStatus(phoneDetectionModel?.model, if (success) "complete" else "failed")
            reportModelStatus(phoneSideDetectionModel?.model, "start")
            phoneSideDetectionModel?.downloadModel(false) { it, msg ->
                reportModelStatus(phoneSideDetectionModel?.model, if (it) "complete" else "failed")
                hideProgress()
                refreshIllumination(stepIndex)
                refreshSteps(stepIndex)
            }
        }
    }

    /**
     * Shown by the step timer when too few frames showed a phone; restart recreates the activity,
     * and exit aborts with device_left_frame.
     */
    private fun showRestartSheet() {
        showNewBottomSheetDialog(getString(R.string.device_removed), getString(R.string.ps_enable_exit), null, null,
            getString(R.string.restart), getString(R.string.exit), { this.restartSession() },
            { this.abortDeviceLeftFrame() })
    }

    private fun restartSession() {
        trackEvent(AnalyticsEvent.EVENT_TDD_RESTART, HashMap())
        recreate()
    }

    private fun abortDeviceLeftFrame() {
        logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "device_left_frame"))
    }

    /**
     * Returns success except in the plan-activation flow, which also needs IssuePlan true and a
     * non-empty DiagnosisUUID; for example, IssuePlan true with an empty UUID yields TEST_FAILED.
     */
    private fun resolveCompletionCode(data: DiagnosisResultData?): Int {
        var code = SUCCESS_CODE
        if (crackParameters?.addDeviceDiagnosisFlow == AddDeviceDiagnosisFlow.PLAN_ACTIVATION) {
            code = if (data?.IssuePlan == true && data.DiagnosisUUID?.isNotEmpty() == true) code else TEST_FAILED
        }
        return code
    }

    /**
     * Chooses the ending by result flow: NO_RESULT closes with the resolved code,
     * SHOW_GRADIENT_RESULT fetches the final assessment, and anything else, including null
     * parameters, opens the result page with no assessment.
     */
    private fun showResultOnClose() {
        when (crackParameters?.tddResultFlow) {
            TDDResultFlow.NO_RESULT -> {
                val code = resolveCompletionCode(diagnosisResult)
                logEvent(code, AnalyticsEvent.EVENT_TDD_CLOSED)
            }
            TDDResultFlow.SHOW_GRADIENT_RESULT -> {
                sessionId?.let {
                    presenter?.fetchFinalAssessment(it)
                }
            }
            else -> {
                sessionId?.let {
                    showResultPage(it, null)
                }
            }
        }
    }

    override fun recreate() {
        // Every restart path (sheets 1, 5 and 6, and restartSession) waits for the analytics flush
        // before the activity is recreated.
        presenter?.logRealtimeAnalytics(sessionId) { super.recreate() }
    }

    private fun showImeiSheet() {
        showNewBottomSheetDialog(getString(R.string.oops), getString(R.string.imei_failed_desc), null, null,
            getString(R.string.retry), getString(R.string.cancel), { this.retryFromApiFailure() },
            { this.abortApiFailure() })
    }

    private fun onJourneyAttemptExceeded() {
        logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "journey_attempt_exceed"))
    }

    /**
     * Rebuilds the analyser set for the step. DeviceDetection streams the phone-count analyser and
     * shows the capture button. IMEI/Serial stream the text analyser only in text mode and
     * otherwise rely on the button. Other types show only the button, and with no step both views
     * hide and an empty list is applied.
     */
    private fun refreshSteps(pos: Int) {
        val analyzers = HashSet<String>()
        textStep = false
        val step = presenter?.getStep(pos)
        if (step != null) {
            when (step.analyzerType) {
                "DeviceDetection" -> {
                    binding.tvResultText.show()
                    binding.ivCapture.show()
                    analyzers.add("PhoneAnalyserLABEL")
                }
                "IMEI", "Serial" -> {
                    textStep = true
                    binding.tvResultText.show()
                    if (textCaptureMode) {
                        binding.ivCapture.hide()
                        analyzers.add("TextAnalyser")
                    } else {
                        binding.ivCapture.show()
                    }
                }
                else -> {
                    binding.tvResultText.hide()
                    binding.ivCapture.show()
                }
            }
        } else {
            binding.tvResultText.hide()
            binding.ivCapture.hide()
        }
        applyAnalyzers(ArrayList(analyzers))
    }

    /**
     * Resets the result text style, then fills the toolbar and help text from the step and picks
     * the overlay box by uiBoxSize. With no step left, the torch is switched off and the timer
     * stopped.
     */
    private fun setStepTexts(pos: Int) {
        applyResultStyle(R.drawable.result_text_background, R.color.highlight_tdd)
        presenter?.getStep(pos)?.let {
            binding.tbDeviceToolbar.tvStepNumber.show()
            binding.tbDeviceToolbar.tvStepNumber.text = it.titleId.toString()
            binding.tbDeviceToolbar.tvStepName.text = it.titleStepName
            binding.tbDeviceToolbar.tvStepDesc.text = it.titleStepDesc
            binding.tvHelp.text = it.instruction
            binding.tvHelp.fadeIn(1200)
            binding.llBox.background = drawable(boxDrawableFor(it.uiBoxSize))
        } ?: run {
            setTorch(false)
            stopStepTimer()
        }
    }

    /**
     * Each step starts with both torch and flash off; "flash" enables flash on the next capture,
     * "torch" lights it continuously, and any other mode keeps both off.
     */
    private fun refreshIllumination(pos: Int) {
        setTorch(false)
        flashEnabled = false
        presenter?.getStep(pos)?.let {
            when (it.illuminationMode) {
                "flash" -> flashEnabled = true
                "torch" -> setTorch(true)
            }
        }
    }

    // Watches how many frames showed a phone; too few within the delay means the device left the frame
    private fun startStepTimer(step: QuadaRexSteps?) {
        // Cancels any earlier timer so only one runs at a time.
        stopStepTimer()
        stepHandler = Handler(Looper.getMainLooper())
        val timerRunnable = object : Runnable {
            override fun run() {
                // The threshold defaults to 2 frames and the delay to 6000 ms. Example: with
                // threshold 2 and one phone frame in the window, an override of false resets the
                // count, stops the timer and shows the restart sheet; an override of true or unset
                // only tracks the event, and the timer continues.
                val minCaptures = step?.deviceLeftFrameThreshold ?: 2F
                if (captureCount < minCaptures) {
                    if (tddConfig?.manualOverride == false) {
                        captureCount = 0
                        stopStepTimer()
                        showRestartSheet()
                        return
                    } else {
                        trackEvent(AnalyticsEvent.EVENT_TDD_DEVICE_LEFT_FRAME, HashMap())
                    }
                }
                // Each window is judged on its own frames.
                captureCount = 0
                stepHandler?.postDelayed(this, step?.deviceLeftTimeDelay ?: 6000L)
            }
        }
        stepHandler?.postDelayed(timerRunnable, step?.deviceLeftTimeDelay ?: 6000L)
    }

    private fun stopStepTimer() {
        stepHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Other sizes get no detector, and cropAndAnalyse then saves the full bitmap without applying
     * the configured rectangle.
     */
    private fun modelForSize(size: String?): ObjectDetector? = when (size) {
        "large" -> phoneDetectionModel
        "narrow-height", "narrow-width" -> phoneSideDetectionModel
        else -> null
    }

    /**
     * Reports nothing when the detector's model type is null.
     */
    private fun reportModelStatus(model: ModelType?, status: String) {
        model?.let {
            val params = HashMap<String, Any?>()
            params["tf_lite_model_name"] = it.modelName
            params["status"] = status
            trackEvent(AnalyticsEvent.EVENT_TDD_MODEL_DOWNLOAD, params)
        }
    }

    /**
     * Any size other than the two narrow ones, null included, gets the default box.
     */
    private fun boxDrawableFor(size: String?): Int = when (size) {
        "narrow-width" -> R.drawable.bounding_box_narrow_vertical
        "narrow-height" -> R.drawable.bounding_box_narrow_horizontal
        else -> R.drawable.bounding_box
    }

    /**
     * Without phone-detection crop, applies the configured rectangle. With it, the step's detector
     * crops to the detected phone and falls back to the rectangle when nothing is found. With no
     * step or no detector for the box size, the full bitmap is used. Every path ends in
     * compressAndSave, which advances the step.
     */
    private fun cropAndAnalyse(bitmap: Bitmap, saveImage: Boolean, allowPhoneDetectionCrop: Boolean, crop: ImageCropRect?) {
        if (allowPhoneDetectionCrop.not()) {
            compressAndSave(getCroppedBitmap(bitmap, crop), saveImage)
            return
        }
        val step = presenter?.getStep(stepIndex)
        if (step != null) {
            val model = modelForSize(step.uiBoxSize)
            if (model != null) {
                model.detectAndCrop(bitmap) { detected, box, cropped ->
                    if (detected && box != null && cropped != null) {
                        Logger.info("Detected bounding box for device of image type: ${step.name}")
                        compressAndSave(cropped, saveImage)
                    } else {
                        Logger.warn("Could not determine the bounding box for device of image type: ${step.name}")
                        compressAndSave(getCroppedBitmap(bitmap, crop), saveImage)
                    }
                }
                return
            }
        }
        compressAndSave(bitmap, saveImage)
    }

    private fun vibrateBriefly() {
        // The vibrator is kept in a field so onDestroy can cancel it; the pulse runs only on
        // devices that report a vibrator.
        vibrator = getVibrator(context)
        if (vibrator?.hasVibrator() == true) {
            vibrator?.vibrateCompat(100L, 100)
        }
    }

    private fun cancelVibrator() {
        vibrator?.cancel()
        vibrator = null
    }

    /**
     * Moves to the next step. For a phone-detection type it sets the detector accuracy and starts
     * the left-frame timer after a delay: half the step delay when the new index is 1 (3000 ms by
     * default), and 100 ms for later indices. With no next step the camera is released and the
     * processing sheet is shown.
     */
    private fun advanceStep(bitmap: Bitmap?) {
        val nextIndex = ++stepIndex
        presenter?.getStep(nextIndex)?.let { if (AnalyzerTypes.getPhoneDetectionTypes().contains(it.analyzerType)) {
            it.phoneDetectionAccuracy?.let { accuracy -> setAccuracy(accuracy.toFloat()) }
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed post can outlive the activity, so it checks isDestroyed first.
                if (!isDestroyed) startStepTimer(it)
            }, if (stepIndex > 1) 100L else (it.deviceLeftTimeDelay ?: 6000L) / 2)
        } } ?: run {
            releaseCamera()
            showBottomSheetStep(3)
        }
        binding.pbDiagnosis.incrementProgressBy(1)
        setStepTexts(stepIndex)
        refreshIllumination(stepIndex)
        refreshSteps(stepIndex)
        // The capture lock and icon are reset only after the new step's views and analysers are in
        // place.
        captureInProgress = false
        binding.ivCapture.background = drawable(R.drawable.ic_start_capture)
        onStepAdvanced(bitmap)
    }

    private fun onStepAdvanced(bitmap: Bitmap?) {}

    private fun logCapturedImage(bitmap: Bitmap?) {
        // Logs a side event for the step, and bitmaps are keyed by step name, so a repeat capture
        // of the same step replaces the earlier one.
        val step = presenter?.getStep(stepIndex) ?: return
        val attrs = HashMap<String, Any?>()
        attrs["side"] = step.name
        trackEvent(AnalyticsEvent.EVENT_TDD_IMAGE_CAPTURED, attrs)
        if (bitmap != null) {
            imageBitmaps[step.name ?: ""] = bitmap
        }
    }

    /**
     * Extracts IMEIs from the text. With none found, text mode keeps waiting for frames, while
     * tapped captures stop the analysers, mark the test done and show sheet 6. With an
     * imeiChecker, its joined string becomes the IMEI and an empty string means mismatch; without
     * a checker, the first extracted IMEI is used.
     */
    private fun handleImeiResult(imeiString: String, bitmap: Bitmap?) {
        val imeis = presenter?.extractImeis(imeiString)
        if (imeis.isNullOrEmpty()) {
            if (textCaptureMode.not()) {
                applyAnalyzers(ArrayList())
                setTestDone(true)
                trackEvent(AnalyticsEvent.EVENT_TDD_IMEI_NOT_DETECTED, HashMap())
                showBottomSheetStep(6)
            }
            return
        }
        // The analyser list is emptied as soon as extraction returns any IMEI.
        applyAnalyzers(ArrayList())
        Alrelio.imeiChecker?.joinStrings(ArrayList<String?>(imeis))?.let { ui ->
            imei = ui.ifEmpty {
                setTestDone(true)
                trackEvent(AnalyticsEvent.EVENT_TDD_IMEI_MISMATCH, HashMap())
                showBottomSheetStep(5)
                ""
            }
        } ?: run {
            imei = imeis.first()
        }
        if (imei.isNotEmpty()) {
            // Once an IMEI has been accepted, later results are ignored.
            if (imeiFound) return
            trackEvent(AnalyticsEvent.EVENT_TDD_IMEI_DETECTED, HashMap())
            binding.tvResultText.text = String.format(getString(R.string.serv_imei_detected_message), imei)
            applyResultStyle(R.drawable.result_text_background_highlight, R.color.tdd_primary)
            // The accepted IMEI is written to preferences and to the parameters, so later
            // analytics and the completion callback report it.
            alrelioPref?.setProductUniqueID(imei)
            crackParameters?.productUniqueId = imei
            imeiResults = ArrayList(imeis)
            imeiFound = true
            // In text mode, a capture already under way prevents a second journey fetch.
            if (captureInProgress && textCaptureMode) return
            captureInProgress = true
            presenter?.fetchImageAnalysisJourney(imei, bitmap)
        } else {
            if (textCaptureMode.not()) {
                setTestDone(true)
                trackEvent(AnalyticsEvent.EVENT_TDD_IMEI_MISMATCH, HashMap())
                showBottomSheetStep(5)
            }
        }
    }

    /**
     * Vibrates, compresses with the SDK compressor when one is set (keeping the original if it
     * returns null), logs and stores the bitmap, uploads it when asked, then advances.
     */
    private fun compressAndSave(bitmap: Bitmap?, saveImage: Boolean) {
        vibrateBriefly()
        var image = bitmap
        Alrelio.bitmapCompressor?.let { compressor ->
            image?.let { compressor.compressBitmap(it) }?.let {
                image = it
            }
        }
        logCapturedImage(image)
        if (saveImage)
            // The step name is read here, before advanceStep increments the index.
            presenter?.getStep(stepIndex)?.let { saveToCollection(image, it.name) }
        advanceStep(image)
    }

    private fun applyAnalyzers(analyzers: ArrayList<String>) {
        updateAnalyserList(analyzers)
    }

    // Uses the synchronized block because traces are recorded from analyser callbacks
    private fun recordTrace(confidence: Float?) {
        synchronized(this) {
            // Once a step's list holds more than 1000 confidences, new values are dropped.
            if (confidence == null) return
            val name = presenter?.getStep(stepIndex)?.name ?: return
            val trace = presenter?.getDeviceInFrameConfidenceMap()?.get(name)
            if ((trace?.confidences?.size ?: 0) > 1000) return
            // The list is reused and the trace rebuilt each time with average, min, max, the first
            // frame's start time and the elapsed milliseconds; for example, 0.8 and 0.6 give
            // average 0.7, min 0.6 and max 0.8.
            val confidences = trace?.confidences ?: ArrayList()
            confidences.add(confidence)
            val stepStartTime = trace?.stepStartTime ?: System.currentTimeMillis()
            val currentTimeMillis = System.currentTimeMillis()
            presenter?.getDeviceInFrameConfidenceMap()?.put(
                name,
                AnalyzerTrace(
                    name, confidences.average().toFloat(), confidences, confidences.min(), confidences.max(),
                    stepStartTime, currentTimeMillis, abs(currentTimeMillis - stepStartTime)
                )
            )
        }
    }

    private fun applyResultStyle(backgroundRes: Int, textColorRes: Int) {
        binding.tvResultText.background = ContextCompat.getDrawable(this, backgroundRes)
        binding.tvResultText.setTextColor(ContextCompat.getColor(this, textColorRes))
    }

    companion object {
        /**
         * The extra keys are the ones that readIntentExtras reads back.
         */
        fun createIntent(context: Context?, velsarenParameters: VelsaRenParameters?, tddConfig: QuadaRexConfig?): Intent {
            val intent = Intent(context, QuadaRexDetectionActivity::class.java)
            intent.putExtra("crackedDetectionParameters", velsarenParameters)
            intent.putExtra("TDDConfig", tddConfig)
            return intent
        }
    }
}
