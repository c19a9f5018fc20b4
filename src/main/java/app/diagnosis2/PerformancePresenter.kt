/*
 * Sends two device-performance requests through ApiCaller and routes each reply back to
 * DiagnosisView by its string tag. Each public request shows progress, builds a parameter map
 * holding brand and model, and registers this presenter as the callback. onSuccess, onFailure and
 * onError match the same tag strings and hide progress before handing data to the view. A failed
 * config request yields a PerformanceConfig built from empty Hints, and a failed evaluation yields
 * a null result, so any of the three callbacks for a known tag ends in a view call.
 */
package app.diagnosis2

import android.content.Context
import app.network.NetworkCalls as ApiCaller
import app.diagnosis.DiagnosisServiceWrapper
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.diagnosis.model.Hints
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceComment
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult

@BaseSdkActivityScope
class PerformancePresenter(
    alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider,
    baseView: BaseView, alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) :
    BaseDiagnosisPresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    /**
     * Cast once during construction, so a BaseView that is not a DiagnosisView throws
     * ClassCastException here rather than on first use.
     */
    private val diagnosisView: DiagnosisView = baseView as DiagnosisView

    private fun deliverPerformanceResult(response: AlrelioResponse<PerformanceResult>) {
        diagnosisView.hideProgress()
        diagnosisView.showPerformanceResult(response.data)
    }

    private fun deliverEmptyResult() {
        diagnosisView.hideProgress()
        diagnosisView.showPerformanceResult(null)
    }

    /**
     * Fallback for a failed or erroring getPerformanceInfo call, so the view still receives a
     * non-null config.
     */
    private fun deliverDefaultConfig() {
        diagnosisView.hideProgress()
        diagnosisView.showPerformanceConfig(
            PerformanceConfig(
                Hints()
            )
        )
    }

    private fun deliverPerformanceConfig(response: AlrelioResponse<PerformanceConfig>) {
        diagnosisView.hideProgress()
        diagnosisView.showPerformanceConfig(response.data)
    }

    /**
     * The readDeviceUtils parameter is not read; brand and model come from static ReadDeviceUtils
     * calls, and ProductUniqueID may be null.
     */
    public fun evaluateDevicePerformance(
        imeiNumber: String?, readDeviceUtils: ReadDeviceUtils,
        batteryTestResult: PerformanceComment
    ) {
        diagnosisView.showProgress()
        val map = HashMap<String, Any?>()
        map["Brand"] = ReadDeviceUtils.getDeviceBrand()
        map["ProductName"] = ReadDeviceUtils.getDeviceModel()
        map["ProductUniqueID"] = imeiNumber
        map["Run"] = batteryTestResult

        // This tag string must match the comparisons in onSuccess, onFailure and onError, or the
        // reply reaches no view method and progress stays shown.
        ApiCaller.makeCallWithParams(
            "evaluateDevicePerformance",
            repository.evaluateDevicePerformance(map), schedulerProvider, this, null
        )
    }

    public fun getPerformanceInfo(readDeviceUtils: ReadDeviceUtils) {
        diagnosisView.showProgress()
        val map = HashMap<String, Any?>()
        map["Brand"] = ReadDeviceUtils.getDeviceBrand()
        map["ProductName"] = ReadDeviceUtils.getDeviceModel()

        ApiCaller.makeCallWithParams(
            "getPerformanceInfo",
            repository.getPerformanceInfo(map), schedulerProvider, this, null
        )
    }

    /**
     * A null response is handled as a failure for the same tag; the casts below are unchecked, so
     * a mismatched payload type is not caught here.
     */
    override fun onSuccess(
        tag: String?,
        response: AlrelioResponse<*>?,
        hashMap: HashMap<String, Any>?
    ) {
        if (response == null) {
            onFailure(tag, response, hashMap)
            return
        }
        if (tag == "getPerformanceInfo") {
            deliverPerformanceConfig(response as AlrelioResponse<PerformanceConfig>)
        } else if (tag == "evaluateDevicePerformance") {
            deliverPerformanceResult(response as AlrelioResponse<PerformanceResult>)
        }
    }

    override fun onFailure(
        tag: String?, alrelioError: AlrelioResponse<*>?,
        hashMap: HashMap<String, Any>?
    ) {
        // A tag other than the two known ones is ignored, and no view method is called.
        if (tag == "getPerformanceInfo") {
            deliverDefaultConfig()
        } else if (tag == "evaluateDevicePerformance") {
            deliverEmptyResult()
        }
    }

    /**
     * Runs the inherited error handling first, then applies the same per-tag fallbacks as
     * onFailure.
     */
    override fun onError(callTag: String, e: Throwable, hashMap: HashMap<String, Any>?) {
        super.onError(callTag, e, hashMap)
        if (callTag == "getPerformanceInfo") {
            deliverDefaultConfig()
        } else if (callTag == "evaluateDevicePerformance") {
            deliverEmptyResult()
        }
    }

}
