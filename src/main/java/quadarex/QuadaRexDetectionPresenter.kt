/*
 * Runs a multi-step device image capture flow. Each captured bitmap is saved locally and uploaded
 * through a document service. Unless the parameters ask for capture only, each uploaded document
 * is then sent for classification, and the QuadaRexView is told when every step is done. reset()
 * sets two countdown counters from the configured step count, and each upload or classification
 * that finishes lowers one of them. Network results come back through onSuccess, onFailure and
 * onError, keyed by call tag; upload and classify failures end the flow once through the aborted
 * latch. The presenter also posts diagnosis results, fetches the final assessment and image
 * analysis journey, and sends buffered confidence traces as analytics.
 */
package quadarex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import app.velsaren.ui.createUploadRequest
import app.velsaren.ui.SessionCallbacks

import logging.Logger

import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import app.network.NetworkCalls
import app.util.RandomSuffixFormatter

import com.alrelio.kaspersky.welratia.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

import java.io.File
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import velsaren.service.VelsaRenService

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.DateTimeUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.isValidUniqueID
import alrelio.base.sdk.util.runDelayed
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.AnalyzerTrace
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.Data
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.OriginalModelResponse
import alrelio.consumer.mirrortestsdk.velsaren.saveImageToInternalStorage
import alrelio.consumer.mirrortestsdk.data.models.Session
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps

/**
 * Every constructor argument is passed on to BaseServicePresenter. Calls made here with this
 * presenter as callback report back through the overridden onSuccess, onFailure, onError,
 * onAuthExpired, saveSession and clearSession.
 */
@BaseSdkActivityScope
class QuadaRexDetectionPresenter constructor(
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) : BaseServicePresenter(
    mAlrelioRepository,
    schedulerProvider,
    baseView,
    alrelioPref,
    context
) {
    private var alrelioRepository: VelsaRenService = mAlrelioRepository
    /**
     * The constructor needs baseView to be a QuadaRexView; any other BaseView fails this cast
     * with a ClassCastException.
     */
    private val view = baseView as QuadaRexView

    /**
     * Step list taken from the view's QuadaRexConfig. getStep and getStepCount load it lazily when
     * it is empty, and reset reloads it.
     */
    private val steps = arrayListOf<QuadaRexSteps>()
    /**
     * Classification results keyed by image type. reset swaps in a new map rather than clearing
     * this one, so a map already handed to onClassified keeps its entries.
     */
    private var classifiedImages = hashMapOf<String, ClassifyImage>()
    /**
     * Holds the path for each type from every uploadImage call, including calls that stop before
     * uploading. reset does not clear it.
     */
    private var savedImagePaths = hashMapOf<String, String?>()
    /**
     * Upload and classify disposables grouped by image type so disposeSubscriptions2 can cancel
     * them all together. Null entries are kept in the lists and skipped at disposal.
     */
    private var typedSubscriptions: HashMap<String, ArrayList<Disposable?>> = hashMapOf()
    /**
     * Uploaded document details keyed by the "Type" value that travelled with the upload request.
     */
    private var uploadedDocuments = hashMapOf<String, DocumentDetails>()

    /**
     * Counts down once for each successful upload. In capture-only mode the view gets the uploaded
     * documents when the count drops below 1.
     */
    private var pendingDocUploads = 0
    /**
     * Counts down once for each classification that finishes. onClassified fires when it drops
     * below 1.
     */
    private var pendingClassifications = 0
    /**
     * Filled by callers through getDeviceInFrameConfidenceMap. logRealtimeAnalytics sends its
     * contents and then clears it.
     */
    private val deviceInFrameConfidenceMap = hashMapOf<String, AnalyzerTrace>()

    /**
     * Set when an expired auth in capture-only mode leads to a session refetch. While set, further
     * auth expiries and errors under generic call tags are ignored. Only setAuthHandled clears it;
     * reset does not.
     */
    private var authHandled = false
    /**
     * Latch that lets the abort bottom sheet appear only once. Once set, it blocks new uploads,
     * new classify requests and completion notices until reset clears it.
     */
    private var aborted = false

    // ── Private methods ──

    private fun saveClassifyResult(type: String, classifyResp: ClassifyResponse?) {
        // A result is stored only when every level of the nested model response is present. A null
        // anywhere leaves the map unchanged, but the step still counts as finished.
        val classifyImage = classifyResp?._originalModelResponse?.data?.data
        classifyImage?.let {
            classifiedImages[type] = it
        }
        // The count drops whether or not a result was stored, so a missing model payload does not
        // keep onClassified from firing.
        pendingClassifications--
        Logger.debug("imageSaved" + classifyImage?.imageAccepted + " " + classifyImage?.annotatedImageUrl)
        notifyIfAllClassified()
    }

    /**
     * Shows the given status step with the reason under "tdd_abort_reason". Calls after the first
     * abort do nothing until reset clears the latch.
     */
    private fun abortWithReason(status: Int, reason: String?) {
        if (!aborted) {
            aborted = true
            view?.showBottomSheetStep(status, hashMapOf<String, Any?>("tdd_abort_reason" to reason))
        }
    }

    /**
     * Reached from onSuccess for "docServiceUploadImage". data is the extra map built in
     * uploadImage, which carries "Type", "filePath" and the reference id.
     */
    private fun handleUploadedDocument(
        it: DocumentDetails,
        data: HashMap<String, Any>?
    ) {
        // The count drops before the capture-only check so that it already includes this upload.
        pendingDocUploads--
        it.localFilePath = data?.get("filePath") as? String
        if (data != null) {
            val imageType = data["Type"]
            // The document is filed only under a String type; any other value leaves it out of
            // uploadedDocuments.
            if (imageType != null && imageType is String) {
                uploadedDocuments[imageType] = it
            }
        }
        val param = view?.getVelsaRenParameters()
        // In capture-only mode no classification is sent, and the view gets all documents once the
        // last upload lands. Otherwise each upload goes straight on to its own classify request.
        if (param?.onlyCaptureImages == true) {
            if (pendingDocUploads < 1 && !aborted) {
                view.hideProgress()
                view.hideDialog()
                view.onDocumentsUploaded(uploadedDocuments)
            }
        } else {
            prepareClassifyRequest(it, data)
        }
    }

    /**
     * A missing view, config or step list leaves steps empty.
     */
    private fun loadSteps() {
        steps.clear()
        steps.addAll(view?.getQuadaRexConfig()?.quadaRexSteps ?: emptyList())
    }

    /**
     * Creates the list for a type on first use and adds to it afterwards, so repeated uploads of
     * one type keep every disposable.
     */
    private fun addSubscription(type: String, subscription: Disposable?) {
        val list = typedSubscriptions[type] ?: arrayListOf()
        list.add(subscription)
        typedSubscriptions[type] = list
    }

    /**
     * Both the loading indicator and the result notice are skipped once the flow has aborted.
     */
    private fun notifyIfAllClassified() {
        if (pendingClassifications < 1 && !aborted) {
            view?.hideProgress()
            view?.onClassified(classifiedImages)
        }
    }

    /**
     * Builds the classify body. A missing Type or reference id becomes "", and "image" carries the
     * uploaded DocumentDetails returned by the document service.
     */
    private fun prepareClassifyRequest(details: DocumentDetails, data: HashMap<String, Any>?) {
        val type = data?.get("Type") as? String ?: ""
        val referenceID = data?.get(REFERENCE_ID_KEY) as? String ?: ""

        val docDetails = HashMap<String, Any?>()
        docDetails["ProductUniqueID"] = pref?.getProductUniqueID("") ?: ""
        docDetails["type"] = type
        docDetails[REFERENCE_ID_KEY] = referenceID

        val metadata = HashMap<String, Any?>()
        metadata["source"] = pref?.getRestClientAppName()
        metadata["DeviceModel"] = Build.MODEL
        metadata["DeviceManufacturer"] = Build.MANUFACTURER

        // DeviceType is added only when the parameters name a form factor.
        view?.let {
            val typeValue = it.getVelsaRenParameters()?.deviceFormFactor?.type
            if (typeValue != null) {
                metadata["DeviceType"] = typeValue
            }
        }

        docDetails["metadata"] = metadata
        docDetails["image"] = details
        // The aborted check comes after the body is built. When it returns early,
        // pendingClassifications is not lowered, so onClassified will not fire for this round.
        if (aborted) return
        sendClassifyRequest(type, docDetails)
    }

    /**
     * The request runs on the IO scheduler and delivers results on the main thread. The disposable
     * is stored under the image type.
     */
    private fun sendClassifyRequest(type: String, docDetails: HashMap<String, Any?>) {
        val classifySubscription = alrelioRepository.classifyImage(docDetails)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<ClassifyResponse?>() {
                override fun onNext(value: ClassifyResponse?) {
                    Logger.info("I'M INSIDE ON NEXT : classifyImage")
                    Logger.info("I'M INSIDE ON NEXT RESP : $value")
                    Logger.info("Manual override", view?.getQuadaRexConfig()?.manualOverride)
                    // With manual override, any server reply is replaced by an accepted image with
                    // an empty annotated URL, so the step always counts as classified.
                    if (view?.getQuadaRexConfig()?.manualOverride == true) {
                        saveClassifyResult(type, ClassifyResponse(true, _originalModelResponse = OriginalModelResponse(
                            Data(ClassifyImage(true, annotatedImageUrl = "")))
                        ))
                        return
                    } else if (value?.success == true) {
                        if (value._originalModelResponse == null) {
                            onFailure("classifyImage", null, null)
                            return
                        }
                    } else if (isAuthError(value)) {
                        onAuthExpired()
                        return
                    }
                    saveClassifyResult(type, value)
                }

                // Manual override again stands in an accepted result. A socket timeout aborts with
                // status 2 and "api_timeout"; any other error goes to the presenter's onError and
                // aborts with status 1 and "api_failure" unless authHandled is set.
                override fun onError(e: Throwable) {
                    if (view?.getQuadaRexConfig()?.manualOverride == true) {
                        saveClassifyResult(type, ClassifyResponse(true, _originalModelResponse = OriginalModelResponse(
                            Data(ClassifyImage(true, annotatedImageUrl = "")))
                        ))
                        return
                    } else if (e is SocketTimeoutException) {
                        Logger.error("Error while perform classify image : ${e.message}")
                        abortWithReason(2, "api_timeout")
                    } else {
                        this@QuadaRexDetectionPresenter.onError("classifyImage", e, null)
                    }
                }

                // Results are handled entirely in onNext, so completion needs no step.
                override fun onComplete() {

                }
            })
        addSubscription(type, classifySubscription)
    }

    private fun buildImageFileName(imageType: String): String {
        // Example: type "White" plus a 14-digit timestamp plus the suffix gives "White" + 14
        // digits + "_" + six random digits + ".png".
        val timeStamp: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
        // The six-digit random suffix keeps names apart for images captured within the same
        // second.
        val randomNum = RandomSuffixFormatter.format(Math.random())
        val imageName = imageType + timeStamp + randomNum
        // The extension is added only when the name lacks it, so a name that already ends in
        // ".png" is not given a second one.
        return if (!imageName.endsWith(".png")) {
            "$imageName.png"
        } else {
            imageName
        }
    }

    /**
     * Sends the success or failure confidence event along with the form factor type taken from the
     * given parameters.
     */
    private fun logConfidence(
        success: Boolean,
        param: VelsaRenParameters?,
        pref: AlrelioPref?
    ) {
        val eventName = if (success) {
            AnalyticsEvent.EVENT_TDD_CONFIDENCE_LOG_SUCCESS
        } else {
            AnalyticsEvent.EVENT_TDD_CONFIDENCE_LOG_FAILURE
        }
        AnalyticsLogger.logEvent(
            ReadDeviceUtils(),
            pref,
            eventName,
            hashMapOf<String, Any?>("device_form_factor" to param?.deviceFormFactor?.type),
            param
        )
    }

    /**
     * Stores the bitmap under "Alrelio/CrackD" through AlrelioPref and returns that call's path. A
     * null bitmap or an empty name gives "". A null pref gives null, and captureAndUpload stops on
     * null; an "" path is passed on, and uploadImage then stops on it.
     */
    private fun saveImage(bitmap: Bitmap?, imageName: String?): String? {
        return if (bitmap != null && !imageName.isNullOrEmpty()) {
            pref?.putImage("Alrelio/CrackD", imageName, bitmap)
        } else {
            ""
        }
    }

    /**
     * Picks the upload entity. Example: an empty product id with sessionID "S1" gives entity-type
     * "sessionID" and entity-id "S1"; a product id "P9" gives "ProductUniqueID" and "P9".
     */
    private fun buildEntityParams(pref: AlrelioPref?): Map<String, String> {
        val params = linkedMapOf<String, String>()
        if (pref?.getProductUniqueID("").isNullOrEmpty()) {
            params["entity-type"] = "sessionID"
            params["entity-id"] = pref?.getString("sessionID", "") ?: ""
        } else {
            params["entity-type"] = "ProductUniqueID"
            // pref cannot be null here, because isNullOrEmpty is true for a null pref, which sends
            // that case to the first branch.
            params["entity-id"] = pref!!.getProductUniqueID("")
        }
        return params
    }

    // ── Public methods ──

    fun getStep(index: Int): QuadaRexSteps? {
        // An index at or past the end gives null. A negative index is not checked and throws.
        if (steps.isEmpty()) {
            loadSteps()
        }
        return if (index >= steps.size) null else steps[index]
    }

    /**
     * Always returns a count, which is 0 when no steps are configured.
     */
    fun getStepCount(): Int? {
        if (steps.isEmpty()) {
            loadSteps()
        }
        return steps.size
    }

    /**
     * The callback runs right after the call is started, not when it finishes; with no traces it
     * runs at once and nothing is sent. Every outcome clears the trace map. Only a response with
     * isSuccess logs the success event.
     */
    @SuppressLint("CheckResult")
    fun logRealtimeAnalytics(sessionId: String?, callback: (() -> Unit)?) {
        Logger.debug("Logging realtime analytics data")
        if (deviceInFrameConfidenceMap.size == 0) {
            if (callback != null) {
                callback()
            }
            return
        }
        // Falls back to REGULAR when the parameters give no form factor.
        val formFactor = view?.getVelsaRenParameters()?.deviceFormFactor ?: DeviceFormFactor.REGULAR

        // values is a live view of the map. toList below copies it when the body is built, so
        // clearing the map in the callbacks does not empty the data being sent.
        val values: MutableCollection<AnalyzerTrace> = deviceInFrameConfidenceMap.values
        val analyticsData = HashMap<String, Any>()
        analyticsData["formFactor"] = formFactor.type
        analyticsData["doctorDeviceBrand"] = ReadDeviceUtils.getDeviceBrand()
        analyticsData["doctorDeviceModel"] = ReadDeviceUtils.getDeviceModel()
        analyticsData["appName"] = pref?.getRestClientAppName() ?: ""
        analyticsData["productUniqueId"] = pref?.getProductUniqueID("") ?: ""
        analyticsData["sessionId"] = sessionId ?: ""
        analyticsData["values"] = values.toList()

        // productId is added only when it parses as an Int.
        view?.getVelsaRenParameters()?.productId?.toIntOrNull()?.let {
            analyticsData["productId"] = it
        }

        val analyticsParams = hashMapOf<String, Any?>(
            "Type" to "TDDPhoneDetectionAccuracy",
            "Data" to analyticsData
        )
        // The parameters and pref are read before the call so that the callbacks log with the
        // values current when it was made.
        val param = view?.getVelsaRenParameters()
        val pref = pref
        NetworkCalls.makeCall(
            "logAnalyticsTrace",
            alrelioRepository.storeData(analyticsParams),
            getIoScheduler(),
            object : NetworkCalls.DefaultApiCallbacks() {
                override fun onError(callTag: String?, throwable: Throwable?, data: HashMap<String, Any>?) {
                    deviceInFrameConfidenceMap.clear()
                    logConfidence(false, param, pref)
                }

                override fun onSuccess(
                    callTag: String?,
                    response: AlrelioResponse<*>?,
                    data: HashMap<String, Any>?
                ) {
                    deviceInFrameConfidenceMap.clear()
                    logConfidence(response?.isSuccess == true, param, pref)
                }

                override fun onFailure(
                    callTag: String?,
                    response: AlrelioResponse<*>?,
                    data: HashMap<String, Any>?
                ) {
                    deviceInFrameConfidenceMap.clear()
                    logConfidence(response?.isSuccess == true, param, pref)
                }

                override fun onSessionExpired() {
                    deviceInFrameConfidenceMap.clear()
                    logConfidence(false, param, pref)
                }

                override fun onAuthExpired() {
                    deviceInFrameConfidenceMap.clear()
                    logConfidence(false, param, pref)
                }
            }
        )

        if (callback != null) {
            callback()
        }
    }

    /**
     * Saves the bitmap, reports its path through imageSaved, and then uploads it. A null type is
     * uploaded as "".
     */
    fun captureAndUpload(
        referenceID: String,
        bitmap: Bitmap?,
        type: String?,
        imageSaved: (String) -> Unit
    ) {
        // The file name always starts with "White", whatever type is passed.
        val imageName = buildImageFileName("White")
        val filePath = saveImage(bitmap, imageName)
        if (filePath == null) {
            return
        }
        imageSaved(filePath)
        uploadImage(referenceID, filePath, type ?: "")
    }

    /**
     * Must run before a capture round so that both counters match the step count.
     */
    fun reset() {
        loadSteps()
        // Example: three configured steps set both counters to 3. The capture-only path reports
        // after the third upload, and the classify path reports after the third classification.
        pendingDocUploads = steps.size
        pendingClassifications = steps.size
        classifiedImages = hashMapOf()
        uploadedDocuments = hashMapOf()
        aborted = false
    }

    /**
     * Cancels every outstanding upload and classify call. Cancelled calls deliver no callback, so
     * the pending counters stay where they were.
     */
    fun disposeSubscriptions2() {
        typedSubscriptions.forEach { entry ->
            entry.value.forEach {
                if (it != null && !it.isDisposed) {
                    it.dispose()
                }
            }
        }
        typedSubscriptions.clear()
    }

    /**
     * Shows step 4, then sends a summary body in which TDDReferenceID appears both at the top
     * level and nested under "TDDTest". Only the plan activation flow posts it; any other flow
     * just closes the dialog after 1 s with a null result.
     */
    fun postDiagnosisResults(referenceID: String?) {
        view?.showBottomSheetStep(4)
        val refId = referenceID ?: ""
        val params = HashMap<String, Any?>().apply {
            put("TDDReferenceID", refId)
        }

        val nestedObj = HashMap<String, Any?>().apply {
            put("TDDTest", params)
        }

        val jsonObj = HashMap<String, Any?>().apply {
            put("TDDReferenceID", refId)
            put("ProductUniqueID", pref?.getProductUniqueID("") ?: "")
            put(
                "CreatedDate",
                DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
            )
            put("type", "Custom Diagnosis")
            put("diagnosisSource", "User Initiated")
            put("userPrompted", false)
            putAll(nestedObj)
        }

        val formParams = view?.getVelsaRenParameters()?.addDeviceDiagnosisFlow
        if (formParams == AddDeviceDiagnosisFlow.PLAN_ACTIVATION) {
            // view is known to be non-null here, since formParams came from it and matched an enum
            // value.
            jsonObj["SoldPlanID"] = view.getVelsaRenParameters()?.consumerSoldPlanID
            jsonObj["TDDManualOverride"] = view.getQuadaRexConfig()?.manualOverride
            // SessionCallbacks uses this presenter as callback, so the reply comes back under the
            // "postPlanActivationDiagnosisResults" tag in onSuccess, onFailure or onError.
            val sessionRequest = SessionCallbacks(context, "postPlanActivationDiagnosisResults",
                alrelioRepository.getDiagnosisSummary(jsonObj),
                pref, this@QuadaRexDetectionPresenter)
            sessionRequest.retryRequest()
        } else {
            runDelayed(1000L) {
                view?.hideDialog()
                view?.setDiagnosisResult(null)
            }
        }
    }

    /**
     * The path is recorded before the checks. An empty path or an earlier abort then stops the
     * upload without lowering pendingDocUploads.
     */
    fun uploadImage(referenceID: String, filePath: String?, type: String) {
        savedImagePaths[type] = filePath
        if (filePath.isNullOrEmpty() || aborted) {
            Logger.error("Invalid file or API failed prior. Stopping image upload")
            return
        }

        // When the parameters carry no document service settings, a default set is built from the
        // session id and the entity chosen by buildEntityParams.
        var docServiceParam = view?.getVelsaRenParameters()?.docServiceParam
        if (docServiceParam == null) {
            val sessionId: String? = pref?.getString("sessionID")
            val entityParams = buildEntityParams(pref)
            docServiceParam = DocServiceParam(
                "TDDiagnosisAndroid",
                sessionId,
                "Diagnosis",
                "DeviceImages",
                "TDDImages",
                "TDDA",
                entityParams.getOrDefault("entity-type", ""),
                entityParams.getOrDefault("entity-id", "")
            )
        }

        // Authorization and entity are filled in only when missing, so values given in the
        // parameters are kept.
        docServiceParam.authorization = docServiceParam.authorization ?: pref?.getString("sessionID")
        if (docServiceParam.entityID.isNullOrEmpty()) {
            val entityParams = buildEntityParams(pref)
            docServiceParam.entityID = entityParams.getOrDefault("entity-id", "")
            docServiceParam.entityType = entityParams.getOrDefault("entity-type", "")
        }
        // The extra map comes back as data in onSuccess, onFailure and onError.
        // handleUploadedDocument and prepareClassifyRequest read Type, filePath and the reference
        // id from it.
        addSubscription(
            type,
            createUploadRequest(
                "docServiceUploadImage",
                filePath,
                docServiceParam,
                alrelioRepository,
                getIoScheduler(),
                this@QuadaRexDetectionPresenter,
                hashMapOf<String, Any>(
                    "Type" to type,
                    "filePath" to filePath,
                    REFERENCE_ID_KEY to referenceID
                )
            )
        )
    }

    /**
     * After the base class handles the session, the loading indicator is hidden and the view
     * receives the new session id.
     */
    override fun saveSession(session: Session) {
        super.saveSession(session)
        view?.hideProgress()
        view?.onSessionId(session.sessionID)
    }

    /**
     * After the base class clears the session, the view is told the analysis failed.
     */
    override fun clearSession() {
        super.clearSession()
        view?.onAnalysisFailed()
    }

    /**
     * Synchronized on the presenter so that overlapping expiries act once. Capture-only mode
     * refetches the session and sets authHandled. Other modes abort with status 1, and the aborted
     * latch keeps that from repeating.
     */
    override fun onAuthExpired() {
        synchronized(this) {
            if (!authHandled) {
                if (view?.getVelsaRenParameters()?.onlyCaptureImages == true) {
                    authHandled = true
                    fetchSession()
                } else {
                    abortWithReason(1, "auth_expired")
                }
            }
        }
    }

    /**
     * Errors are dispatched by call tag. The final assessment reports failure to the view. The
     * journey fetch returns a null result together with the original bitmap. A plan activation
     * post closes its dialog after 1 s and logs an abort event.
     */
    override fun onError(callTag: String, e: Throwable, data: HashMap<String, Any?>?) {
        when (callTag) {
            "fetchFinalAssessment" -> {
                super.onError(callTag, e, data)
                view?.hideProgress()
                view?.onResultsReady(false, null)
            }
            "fetchImageAnalysisJourneyDetails" -> {
                view?.onStepResult(null, data?.get("Image") as Bitmap?)
            }
            "postPlanActivationDiagnosisResults" -> {
                super.onError(callTag, e, data)
                runDelayed(1000L) {
                    view?.hideDialog()
                    view?.logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED,
                        hashMapOf<String, Any?>("tdd_abort_reason" to "api_failure")
                    )
                }
            }
            else -> {
                // While authHandled is set, errors under other tags are dropped without closing
                // the dialog or aborting.
                if (!authHandled) {
                    super.onError(callTag, e, data)
                    view?.hideDialog()
                    // Upload and classify failures abort with "api_failure"; other tags abort with
                    // a null reason.
                    val reason = when (callTag) {
                        "docServiceUploadImage",
                        "classifyImage" -> "api_failure"
                        else -> null
                    }
                    abortWithReason(1, reason)
                }
            }
        }
    }

    /**
     * Server-side failures are dispatched by tag the same way onError dispatches errors. In the
     * generic branch the toast is shown even when the flow has already aborted, since
     * abortWithReason then does nothing.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, data: HashMap<String, Any>?) {
        when (callTag) {
            "fetchFinalAssessment" -> {
                view?.hideProgress()
                view?.onResultsReady(false, null)
            }
            "postPlanActivationDiagnosisResults" -> {
                view?.showToastMessage(response?.msg ?: context.getString(R.string.serv_something_went_wrong), true)
                runDelayed(1000L) {
                    view?.hideDialog()
                    view?.logEvent(405, AnalyticsEvent.EVENT_TDD_ABORTED,
                        hashMapOf<String, Any?>("tdd_abort_reason" to "api_failure")
                    )
                }
            }
            "fetchImageAnalysisJourneyDetails" -> {
                // A failed journey fetch still passes on whatever data the response holds,
                // together with the original bitmap.
                view?.onStepResult(
                    response?.data as ImageAnalysisJourneyDetails?,
                    data?.get("Image") as Bitmap?
                )
            }
            else -> {
                if (!authHandled) {
                    val reason = when (callTag) {
                        "docServiceUploadImage",
                        "classifyImage" -> "api_failure"
                        else -> null
                    }
                    abortWithReason(1, reason)
                    view?.showToastMessage(response?.msg ?: context.getString(R.string.serv_something_went_wrong), true)
                }
            }
        }
    }

    /**
     * Results are dispatched by call tag. A null response is first redirected to onFailure under
     * the same tag.
     */
    override fun onSuccess(callTag: String?, base: AlrelioResponse<*>?, data: HashMap<String, Any>?) {
        // A missing response is handled as a failure
        if (base == null) {
            onFailure(callTag, base, data)
            return
        }
        when (callTag) {
            "postPlanActivationDiagnosisResults" -> {
                runDelayed(1000L) {
                    view?.hideDialog()
                    val result = base.data as DiagnosisResultData?
                    if (view?.getQuadaRexConfig()?.manualOverride == true) {
                        // With manual override, only DiagnosisUUID is passed on. A null result
                        // then sets nothing, so the dialog closes without a result reaching the
                        // view.
                        result?.let { view.setDiagnosisResult(DiagnosisResultData(it.DiagnosisUUID)) }
                    } else {
                        view?.setDiagnosisResult(result)
                    }
                }
            }
            "fetchFinalAssessment" -> {
                view?.hideProgress()
                view?.onResultsReady(true, base.data as FinalAssessmentResponse?)
            }
            "docServiceUploadImage" -> {
                // An upload reply without DocumentDetails is treated as a failure, which aborts
                // with "api_failure" unless authHandled is set.
                val it = base.data as DocumentDetails?
                if (it != null) {
                    handleUploadedDocument(it, data)
                } else {
                    onFailure(callTag, base, data)
                }
            }
            "classifyImage" -> {}
            "fetchImageAnalysisJourneyDetails" -> {
                view?.onStepResult(
                    base.data as ImageAnalysisJourneyDetails?,
                    data?.get("Image") as Bitmap?
                )
            }
        }
    }

    /**
     * The bitmap travels in the extra data so that it comes back with the reply and reaches
     * onStepResult with or without a result.
     */
    fun fetchImageAnalysisJourney(iMEI: String, bitmap: Bitmap?) {
        val reference = HashMap<String, Any?>().apply {
            put("IMEI", iMEI)
            put(
                "source",
                pref?.getRestClientAppName() ?: ""
            )
        }
        val securityHeader = alrelioRepository.getImageAnalysisJourney(reference)
        NetworkCalls.makeCallWithParams("fetchImageAnalysisJourneyDetails",
            securityHeader, getIoScheduler(), this, hashMapOf<String, Any?>(
                Pair("Image", bitmap)
            ))
    }

    /**
     * Shows progress, which saveSession later hides, and then fetches a session.
     */
    fun startDetection() {
        view?.showProgress()
        fetchSession()
    }

    /**
     * The reply lands in onResultsReady through the "fetchFinalAssessment" branches of the
     * callbacks.
     */
    fun fetchFinalAssessment(referenceID: String) {
        view?.showLoadingDialog()
        val params = HashMap<String, Any?>().apply {
            put(REFERENCE_ID_KEY, referenceID)
            put("source", pref?.getRestClientAppName())
        }
        NetworkCalls.makeCall("fetchFinalAssessment",
            alrelioRepository.getFinalAssessment(params), getIoScheduler(), this)
    }

    /**
     * Finds runs of exactly 15 digits bounded by word boundaries and keeps those that
     * isValidUniqueID accepts. Example: "IMEI: 35 6789 0123 45678" becomes "IMEI:356789012345678"
     * once spaces are removed, and the 15 digits after the colon match; a 16-digit run does not
     * match.
     */
    fun extractImeis(result: String): ArrayList<String> {
        val resultList = ArrayList<String>()
        // Removing spaces joins digit groups that were printed apart.
        val parsedResult = result.replace(" ", "")
        
        val secondPart = result.replace("\\s", " ")

        Logger.debug("Phone detected")

        val imeiRegex = Regex("\\b\\d{15}\\b")
        val criteriaList = listOf(imeiRegex)

        for (criteria in criteriaList) {
            for (part in listOf(parsedResult, secondPart)) {
                criteria.findAll(part).forEach {
                    val resultVal = it.value
                    Logger.debug("resultVal: $resultVal")

                    if (resultVal.isNotEmpty() && isValidUniqueID(resultVal)) {
                        resultList.add(resultVal)
                    }
                }
            }
        }

        // Duplicates found in both text variants are dropped, and first-seen order is kept.
        return ArrayList(resultList.toSet())
    }

    fun getSavedImagePaths(): HashMap<String, String?> {
        return savedImagePaths
    }

    fun getAuthHandled(): Boolean {
        return authHandled
    }

    fun getView(): QuadaRexView {
        return view
    }

    /**
     * Compares the status code, ignoring case, against two auth codes. A null response or a null
     * status code counts as no auth error.
     */
    fun isAuthError(response: ClassifyResponse?): Boolean {
        if (response == null) {
            return false
        }
        return response.statusCode?.equals("SFY.AU.4000", true) == true ||
            response.statusCode?.equals("SFY.DS.4000", true) == true
    }

    /**
     * Runs on the IO dispatcher. It scales the bitmap to 600 by 600 without keeping its aspect
     * ratio, then writes it into the "TDD" folder under the app's external files directory.
     */
    suspend fun saveToStorage(context: Context?, bitmap: Bitmap?, fileName: String?) {
        withContext(Dispatchers.IO) {
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, false)
            val folder =
                File(context?.getExternalFilesDir("")?.absolutePath + "/TDD/")

            saveImageToInternalStorage(resizedBitmap, folder, fileName)
        }
    }

    /**
     * This is the only way to clear the flag that onAuthExpired sets.
     */
    fun setAuthHandled(authHandled: Boolean) {
        this.authHandled = authHandled
    }

    /**
     * Returns the live map, so traces that callers add are the ones logRealtimeAnalytics later
     * sends and clears.
     */
    fun getDeviceInFrameConfidenceMap(): HashMap<String, AnalyzerTrace> {
        return deviceInFrameConfidenceMap
    }

    fun getUploadedDocuments(): HashMap<String, DocumentDetails> {
        return uploadedDocuments
    }

    // ── Companion object ──

    companion object {
        /**
         * Key for the reference id in classify and final assessment bodies and in the upload extra
         * data.
         */
        private const val REFERENCE_ID_KEY = "reference-ID"


    }
}
