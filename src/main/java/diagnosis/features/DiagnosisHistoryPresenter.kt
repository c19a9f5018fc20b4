/*
 * Backs a diagnosis-history screen by fetching past diagnosis records from the server and falling
 * back to a copy cached in preferences. fetchDiagnosisData builds the request map and starts a
 * call tagged "getDiagnosisData". The results return through the onSuccess, onFailure and onError
 * callbacks, which route on that tag. A successful result is cached by handleHistoryResponse, and
 * loadLocalHistory reads that cache back when the request throws. The "diagnosis_history_local"
 * preference key ties the write and the read together.
 */
package diagnosis.features

import android.content.Context
import app.network.NetworkCalls as ApiCaller
import app.diagnosis.DiagnosisServiceWrapper
import com.alrelio.kaspersky.welratia.R
import diagnosis.presenter.BaseAlrelioPresenter
import diagnosis.presenter.DiagnosisHistoryView
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

@BaseSdkActivityScope
class DiagnosisHistoryPresenter(
        private val alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        mBaseView: BaseView,
        mAlrelioPref: AlrelioPref,
        @BaseSdkApplicationContext context: Context)
    : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {


    /**
     * Construction throws ClassCastException unless the supplied view also implements
     * DiagnosisHistoryView.
     */
    private val historyView: DiagnosisHistoryView = mBaseView as DiagnosisHistoryView

    private fun handleHistoryResponse(response: AlrelioResponse<ArrayList<DiagnosisData>>?) {
        // True only when the list is present and has at least one entry, and it picks between an
        // empty message and the no-record message.
        val hasData = response?.data != null && !response.data.isNullOrEmpty()
        // Kept locally so it can be shown when the request errors
        if (response?.data != null) {
            // An empty list is stored too, so a later loadLocalHistory reports no past record
            // instead of a failed fetch, and nothing is cached when pref is null.
            pref?.putListObject("diagnosis_history_local", response.data)
        }

        historyView.showDiagnosisHistory(response?.data ?: arrayListOf(), hasData, if (hasData) "" else context.getString(R.string.serv_no_past_record))
    }


    /**
     * Shows progress before building the map, and each callback below hides it again.
     */
    fun fetchDiagnosisData(productId: String?, productUniqueId: String?, parameter: DiagnosisFeatureParameter) {
        historyView.showProgress()
        val inputMap = HashMap<String, Any?>()
        if (parameter.dataToSendServer.isNotEmpty()) {
            inputMap.putAll(parameter.dataToSendServer)
        }

        // Written after the merge, so it overrides a dataToSendServer entry with the same key, and
        // it throws if the key or the value is null.
        inputMap[parameter.uniqueIdentifier.uniqueKey!!] = parameter.uniqueIdentifier.uniqueValue!!

        if (productUniqueId != null && productUniqueId.isNotEmpty()) {
            inputMap["ProductUniqueID"] = productUniqueId
        }

        val serialNumber = ReadDeviceUtils.getSerialAndDoNotAskPermission(context, pref)
        if (serialNumber != null && serialNumber.isNotEmpty()) {
            inputMap["DownloadedDeviceUniqueKey"] = serialNumber
        }

        val call = alrelioRepository.fetchDiagnosisData(inputMap)
        // The tag passed here is the one the callbacks match on, and the disposable joins
        // compositeDisposable from the base presenter.
        compositeDisposable.add(ApiCaller.makeCall("getDiagnosisData", call, schedulerProvider, this))
    }

    /**
     * A null list means nothing was ever cached and shows the failed-record text, an empty list
     * shows the no-record text, and a non-empty list shows with no message.
     */
    fun loadLocalHistory() {
        val list = pref?.getListObject("diagnosis_history_local", DiagnosisData::class.java)
        when {
            list == null -> historyView.showDiagnosisHistory(list, false, context.getString(R.string.serv_failed_get_record))
            list.isEmpty() -> historyView.showDiagnosisHistory(list, false, context.getString(R.string.serv_no_past_record))
            else -> historyView.showDiagnosisHistory(list, true, "")
        }
    }

    /**
     * Only a thrown error falls back to the cache, after the base handler has run.
     */
    override fun onError(callTag: String, e: Throwable, inputMap: HashMap<String, Any>?) {
        super.onError(callTag, e, inputMap)
        historyView.hideProgress()
        if (callTag.isEmpty()) {
            return
        }

        when (callTag) {
            "getDiagnosisData" -> loadLocalHistory()
        }
    }

    /**
     * A failed response shows an empty list with the failed-record text, without touching the
     * cache.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, inputMap: HashMap<String, Any>?) {
        historyView.hideProgress()
        if (callTag.isNullOrEmpty()) {
            return
        }

        when (callTag) {
            "getDiagnosisData" -> historyView.showDiagnosisHistory(arrayListOf(), false, context.getString(R.string.serv_failed_get_record))
        }
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, inputMap: HashMap<String, Any>?) {
        historyView.hideProgress()
        if (callTag.isNullOrEmpty()) {
            return
        }

        // Unchecked cast, so the element type is not verified here.
        when (callTag) {
            "getDiagnosisData" -> handleHistoryResponse(response as AlrelioResponse<ArrayList<DiagnosisData>>?)
        }
    }


}
