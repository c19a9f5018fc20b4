/*
 * Posts diagnosis results and monitoring events to the server and reports analytics for the
 * diagnosis screen. postFeatureResults and postDiagnosisResults build one result map, wrap it with
 * device details and send it to either the normal or the QR endpoint; sendUserEventResults sends a
 * monitoring event in the same way. Each call carries a reqData map holding CreatedDate and the
 * raw Params, plus FinalResults for results posts, and the tag-driven callbacks use it once the
 * answer arrives. Successes reach the view. Failures and errors save Params locally and then
 * either show a results sheet or restart monitoring sync.
 */
package diagnosis.features

import android.content.Context
import android.text.TextUtils
import app.network.NetworkCalls as ApiCaller
import app.diagnosis.DiagnosisServiceWrapper
import app.diagnosis.tests.StringIds
import diagnosis.helpers.SyncWorkerLauncher
import logging.Logger
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.RepositoryPresenter
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.DateTimeUtils
import alrelio.base.sdk.util.buildDeviceDetails
import alrelio.base.sdk.util.isNetworkOnline
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.analytics.createCustomEvent
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisResultData
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker
import alrelio.consumer.diagnosissdk.diagnosis.utils.diagnosisResultsBuilder
import alrelio.consumer.diagnosissdk.diagnosis.utils.saveDiagnosisResultsLocally
import alrelio.consumer.diagnosissdk.diagnosis.utils.saveMonitoringDataLocally
import alrelio.consumer.mirrortestsdk.data.models.Session

@BaseSdkActivityScope
class DiagnosisPresenter constructor(private val alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider, mBaseView: BaseView, mAlrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context) : RepositoryPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {


    /**
     * The base view must implement DiagnosisView, or this cast throws while the presenter is being
     * built.
     */
    private val diagnosisView: DiagnosisView = super.view as DiagnosisView


    private fun onDiagnosisResultsPosted(diagnosisResult: DiagnosisResultData?, finalResults: HashMap<String, Any?>?) {
        diagnosisView.hideProgress()
        Logger.log("diagnosis", "results posted")
        Logger.log("diagnosisResult: DiagnosisUUID: ${diagnosisResult?.DiagnosisUUID} :: MirrorTestReferenceID: ${diagnosisResult?.MirrorTestReferenceID}")
        // finalResults is the device-detail map that was sent, taken from reqData["FinalResults"];
        // on the QR path it also holds QrCodeID.
        diagnosisView.trackEvent(diagnosisResult?.DiagnosisUUID, finalResults)
    }

    /**
     * Used for exceptions from the results calls. The unsent Params are saved under their
     * CreatedDate, and the sheet shows the generic error text because no message is passed.
     */
    private fun onResultsPostError(reqData: HashMap<String, *>?) {
        diagnosisView.hideProgress()
        val dateTime = (reqData?.get("CreatedDate") as String?)
        val reqParams = reqData?.get("Params") as HashMap<String, Any?>?
        saveDiagnosisResultsLocally(reqParams, dateTime, pref)
        showResultsDialog(null)
    }

    /**
     * Used when the server answers without data. It does the same local save as
     * onResultsPostError, but the sheet shows the server's error message, or the generic text when
     * that message is null or empty.
     */
    private fun onResultsPostFailed(response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
        diagnosisView.hideProgress()
        logApiFailure(response?.msg)
        Logger.log("diagnosis", "results not posted")
        val dateTime = (reqData?.get("CreatedDate") as String?)
        val reqParams = reqData?.get("Params") as HashMap<String, Any?>?
        saveDiagnosisResultsLocally(reqParams, dateTime, pref)
        showResultsDialog(getErrorMessage(response))
    }

    /**
     * A failed monitoring event is kept locally and a sync is still attempted; the worker is
     * launched only while the network is online.
     */
    private fun onMonitoringSyncFailed(reqData: HashMap<String, *>?) {
        Logger.error("sync failed")
        val dateTime = (reqData?.get("CreatedDate") as String?)
        val reqParams = reqData?.get("Params") as HashMap<String, Any?>?
        saveMonitoringDataLocally(reqParams, dateTime, pref)
        startMonitoringSync()
    }

    private fun logApiFailure(reason: String?) {
        val data = HashMap<String, Any?>()
        data["error_msg"] = reason
        createCustomEvent("diagnostics_api_failure", data)
    }

    /**
     * results is the same map stored as reqData["FinalResults"], so adding QrCodeID here also
     * shows up in what onSuccess passes to trackEvent.
     */
    private fun postQrResults(results: HashMap<String, Any?>, qrCodeId: Int?, reqData: HashMap<String, Any?>) {
        results["QrCodeID"] = qrCodeId
        compositeDisposable.add(ApiCaller.makeCallWithParams("postQrDiagnosisResults", repository.addQrDiagnosis(results), schedulerProvider, this, reqData))
    }

    private fun showResultsDialog(message: String?) {
        val info = BottomSheetInfo()
        info.id = 10014
        info.title = ""
        // A null or empty message falls back to the resultsErrorMessage string.
        info.description = if (TextUtils.isEmpty(message)) context.getString(StringIds.resultsErrorMessage) else message
        info.btnLeftText = context.getString(StringIds.resultsDialogButton)
        diagnosisView.showBottomSheet(10014, info)
    }

    private fun startMonitoringSync() {
        if (isNetworkOnline(context)) {
            Logger.error("startSync worker")
            SyncWorkerLauncher.launch(context)
        }else{
            Logger.error("stop monitoring: NETWORK OFF")
        }

    }



    /**
     * After the base class saves the session, the view is switched to its results.
     */
    override fun saveSession(session: Session) {
        super.saveSession(session)
        diagnosisView.showResults()
    }


    override fun onError(tag: String, throwable: Throwable, reqData:HashMap<String, Any>?) {
        super.onError(tag, throwable, reqData)
        // Acquire and release the worker's shared lock
        val sharedLock = DiagnosisWorker.waitLock
        if (sharedLock != null) {
            // Entering and leaving an empty block on the worker's lock makes this thread wait
            // until any thread holding the lock has let go, before the failure is handled.
            synchronized(sharedLock) {
            }
        }
        // Both results tags take the same path, while "sendUserEvent" keeps the monitoring data
        // and retries the sync.
        when (tag) {
            "postDiagnosisResults" -> {
                logApiFailure(throwable.localizedMessage)
                onResultsPostError(reqData)
            }
            "postQrDiagnosisResults" -> {
                logApiFailure(throwable.localizedMessage)
                onResultsPostError(reqData)
            }
            "sendUserEvent" -> {
                onMonitoringSyncFailed(reqData)
            }
        }
        super.onError(tag, throwable, reqData)
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
        when (tag) {
            "postDiagnosisResults" -> onResultsPostFailed(response, reqData)
            "postQrDiagnosisResults" -> onResultsPostFailed(response, reqData)
            "sendUserEvent" -> onMonitoringSyncFailed(reqData)
        }
    }

    /**
     * A response without data is handed to onFailure, so an empty success is saved locally and
     * reported like a failed one.
     */
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
        if (response?.data != null) {
            when (tag) {
                "postDiagnosisResults" -> onDiagnosisResultsPosted(response.data as DiagnosisResultData?, reqData?.get("FinalResults") as HashMap<String, Any?>?)
                "postQrDiagnosisResults" -> onDiagnosisResultsPosted(response.data as DiagnosisResultData?, reqData?.get("FinalResults") as HashMap<String, Any?>?)
                "sendUserEvent" -> startMonitoringSync()
            }
        } else {
            onFailure(tag, response, reqData)
        }
    }

    /**
     * Skipped when parameter.isMedion is true. The event name is "diagnostics_" plus the stage, so
     * stage "wifi" logs "diagnostics_wifi". The event carries the feature's status code and retry
     * count, both null when featureDetails is null.
     */
    fun sendStageAnalytics(name: String, status: String, featureDetails: DiagnosisFeature?, parameter: DiagnosisFeatureParameter?, upTime: Long, eventTime: Long) {
        if (parameter != null && parameter.isMedion) {
            return
        }
        var eventName = "diagnostics_"
        val data = HashMap<String, Any?>()
        data["status"] = status
        data["status_code"] = featureDetails?.status

        data["stage"] = name
        data["test_duration"] = eventTime
        data["test_duration_from_start"] = upTime
        data["no_of_retries"] = featureDetails?.retries
        eventName += name
        createCustomEvent(eventName, data)
    }

    /**
     * Skipped when parameter.isMedion is true. A type of 1 is reported as "full" and every other
     * value as "custom". The caller's data is copied in afterwards, so a "type" key in data
     * replaces that label.
     */
    fun sendEventAnalytics(eventName: String, type: Int, data: HashMap<String, Any?>?, parameter: DiagnosisFeatureParameter?) {
        if (parameter?.isMedion == true) {
            return
        }
        val dataToSend = HashMap<String, Any?>()
        dataToSend["type"] = if (type == 1) "full" else "custom"
        if (data != null) {
            dataToSend.putAll(data)
        }
        createCustomEvent(eventName, dataToSend)
    }

    fun postDiagnosisResults(diagnosisType: Int, diagnosisSource: Int, userPrompted: Boolean, finalResults: HashMap<String, Any?>?, parameter: DiagnosisFeatureParameter, isUserSelectedDiagnosis: Boolean) {
        // A non-null finalResults is the caller's own map, so the keys added below also change it.
        var results = finalResults
        if (finalResults == null) {
            results = HashMap()
        }
        if (!parameter.dataToSendServer.isEmpty()) {
            Logger.log("Data to be sent to Server: ${parameter.dataToSendServer}")
            // Server data from the parameter is merged first, so later keys such as CreatedDate
            // and type overwrite any of the same name.
            results!!.putAll(parameter.dataToSendServer)
        }

        results!!["ProductUniqueID"] = pref?.getProductUniqueID("")
        val createdDate = DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)

        results["CreatedDate"] = createdDate
        var label = if (diagnosisType == 1) "Full Diagnosis" else "Custom Diagnosis"
        var source = ""
        // Example: type 1 with source 2 gives source "Remotely Initiated" and label "Remotely
        // Initiated Full Diagnosis". A source other than 1, 2 or 3 leaves source empty and the
        // label unprefixed.
        when (diagnosisSource) {
            1 -> {
                source = "User Initiated"
            }
            2 -> {
                source = "Remotely Initiated"
                label = "Remotely Initiated $label"
            }
            3 -> {
                source = "Boot Initiated"
                label = "Boot Initiated $label"
            }
        }


        results["type"] = label
        results["isUserSelectedDiagnosis"] = isUserSelectedDiagnosis
        results["diagnosisSource"] = source
        results["userPrompted"] = userPrompted

        // Params holds results, and FinalResults holds the map returned by buildDeviceDetails,
        // which is the one sent. The failure paths save Params, and success reports FinalResults.
        val serverData = buildDeviceDetails(results, context, pref)
        val reqData = HashMap<String, Any?>()
        reqData["CreatedDate"] = createdDate
        reqData["Params"] = results
        reqData["FinalResults"] = serverData
        reqData["type"] = label

        val qrCodeId = parameter.qrCodeID
        // This parses as (qrCodeId == -1) or not isAlrelioDiagnose; a qrCodeID of -1 or a
        // non-Alrelio run posts to the normal endpoint, every other case to the QR endpoint.
        if (qrCodeId != null && qrCodeId == -1 || !parameter.isAlrelioDiagnose) {
            compositeDisposable.add(ApiCaller.makeCallWithParams("postDiagnosisResults", repository.addDeviceDiagnosis(serverData), schedulerProvider, this, reqData))
        } else {
            // The QR path is called with reqData, so its error and failure paths find
            // "Params" and "CreatedDate" to save.
            postQrResults(serverData, parameter.qrCodeID, reqData)
        }
    }

    /**
     * Builds the result map from the features, adding FirstBootDate and SimActivationDate only
     * when they are non-null, and posts it with isUserSelectedDiagnosis set to false.
     */
    fun postFeatureResults(diagnosisFeaturesResults: ArrayList<DiagnosisFeature>, diagnosisType: Int, diagnosisSource: Int, userPrompted: Boolean, fbd: String?, sad: String?, featureParameter: DiagnosisFeatureParameter) {
        val data = HashMap<String, Any?>()

       fbd?.let { data["FirstBootDate"] = it }
        sad?.let {data["SimActivationDate"] = it }
        val diagnosisResults = diagnosisResultsBuilder(diagnosisFeaturesResults, data)
        postDiagnosisResults(diagnosisType, diagnosisSource, userPrompted, diagnosisResults, featureParameter, false)
    }

    /**
     * With null features, only CreatedDate and any non-null dates go into the event. reqData holds
     * no FinalResults, since success for "sendUserEvent" only restarts monitoring sync.
     */
    fun sendUserEventResults(features: ArrayList<DiagnosisFeature>?, fbd: String?, sad: String?) {
        var data = HashMap<String, Any?>()
        val dateTime = DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
        if (features != null) {
            data = diagnosisResultsBuilder(features, data)
        }
        data["CreatedDate"] = dateTime
        fbd?.let {  data["FirstBootDate"] =  it }
        sad?.let {  data["SimActivationDate"] =  it }
        val deviceDetail =  buildDeviceDetails(data, context, pref)

        val reqData = HashMap<String, Any?>()
        reqData["CreatedDate"] = dateTime
        reqData["Params"] = data
        compositeDisposable.add(ApiCaller.makeCallWithParams("sendUserEvent", repository.addDeviceEventLog(deviceDetail), schedulerProvider, this, reqData))
    }


}
