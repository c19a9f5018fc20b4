/*
 * Loads the diagnosis configuration and the device characteristics for the view.
 * requestDiagnosisConfig and requestDeviceInfo start tagged network calls, and their results come
 * back through onSuccess, onFailure or onError, each switching on the tag. When the configuration
 * call fails or errors, a copy bundled as a raw resource is used instead, so handleDiagnosisConfig
 * runs on every outcome. It stores any data in preferences under "DiagnosisConfig" and moves the
 * view to scanning. Device info failures pass null to showCharacteristics.
 */
package diagnosis.features

import android.content.Context
import app.network.NetworkCalls as ApiCaller
import app.diagnosis.DiagnosisServiceWrapper
import app.diagnosis.tests.RawIds
import com.google.gson.reflect.TypeToken
import diagnosis.presenter.VelsaRenView
import diagnosis.presenter.ServiceRepositoryPresenter
import java.util.HashMap
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getJsonFromRawResource
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

@BaseSdkActivityScope
class DiagnosisConfigPresenter constructor(private val alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider, mBaseView: BaseView, mAlrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context) : ServiceRepositoryPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {

    /**
     * mBaseView must implement VelsaRenView, or this cast throws while the presenter is
     * being built.
     */
    private val configView: VelsaRenView = mBaseView as VelsaRenView



    /**
     * Subclassing TypeToken keeps the generic AlrelioResponse<DiagnosisConfig> type for Gson when
     * it reads the bundled raw file.
     */
    internal class DiagnosisConfigTypeToken : TypeToken<AlrelioResponse<DiagnosisConfig>>()

    /**
     * Has the same target type as DiagnosisConfigTypeToken; onFailure reads the raw-file fallback
     * through this one.
     */
    internal class DiagnosisConfigFailureTypeToken : TypeToken<AlrelioResponse<DiagnosisConfig>>()

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
        configView.hideProgress()
        when (tag) {
            "getDeviceInfo" -> {
                // Unchecked cast: data of another type throws ClassCastException here, while null
                // data passes through as null.
                val data = response?.data as DeviceCharacteristics?
                configView.showCharacteristics(data)
            }
            "getDiagnosisConfig" -> handleDiagnosisConfig(response as AlrelioResponse<DiagnosisConfig>?)
        }
    }

    /**
     * The base onError runs first, followed by the same tag handling as onFailure, including the
     * raw-resource fallback for the configuration.
     */
    override fun onError(tag: String, throwable: Throwable, reqData: HashMap<String, Any>?) {
        super.onError(tag, throwable, reqData)
        configView.hideProgress()
        when (tag) {
            "getDeviceInfo" -> configView.showCharacteristics(null)
            "getDiagnosisConfig" -> {
                val type = DiagnosisConfigTypeToken().type
                val config = getJsonFromRawResource(context, RawIds.diagnosisConfig, type) as AlrelioResponse<DiagnosisConfig>?
                handleDiagnosisConfig(config)
            }
        }
    }


    /**
     * Also reached with the parsed raw file, which may be null. Scanning is shown either way, and
     * preferences keep their previous DiagnosisConfig when there is no data.
     */
    private fun handleDiagnosisConfig(response: AlrelioResponse<DiagnosisConfig>?) {
        configView.hideProgress()
        if (response?.data != null) {
            pref?.putObject("DiagnosisConfig", response.data)
        }
        configView.showScanning()
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
        configView.hideProgress()
        when (tag) {
            "getDeviceInfo" -> configView.showCharacteristics(null)
            "getDiagnosisConfig" -> {
                val type = DiagnosisConfigFailureTypeToken().type
                val config = getJsonFromRawResource(context, RawIds.diagnosisConfig, type) as AlrelioResponse<DiagnosisConfig>?
                handleDiagnosisConfig(config)
            }
        }
    }


    fun requestDiagnosisConfig() {
        configView.showProgress()
        // The result is routed by the tag "getDiagnosisConfig", which must match the branches in
        // the three callbacks.
        ApiCaller.makeCall("getDiagnosisConfig", repository.getDiagnosisConfig(), schedulerProvider, this)
    }

    fun requestDeviceInfo() {
        // The brand and model of this device are passed to getDeviceInfo. The returned disposable
        // is kept in compositeDisposable, and the answer arrives under the "getDeviceInfo" tag.
        val reqData = HashMap<String, Any?>()
        reqData["Brand"] = ReadDeviceUtils.getDeviceBrand()
        reqData["Model"] = ReadDeviceUtils.getDeviceModel()
        compositeDisposable.add(ApiCaller.makeCallWithParams("getDeviceInfo", repository.getDeviceInfo(reqData), schedulerProvider, this, null))
    }
}
