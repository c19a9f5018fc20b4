/*
 * Loads a configuration and device characteristics for the VelsaRen screen. Saving a session
 * triggers fetchCrackDConfig, while fetchDeviceInfo is started separately. Each fetch turns
 * loading on, queues a NetworkCalls request under a tag, and gets its result back by that tag.
 * Every outcome turns loading off and gives the view something to show. A success delivers the
 * fetched object; an error, a failure, or a success without data delivers a default CrackDConfig
 * or null device info.
 */
package app.velsaren

import android.content.Context
import app.network.NetworkCalls
import velsaren.service.VelsaRenService
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.data.models.Session

class VelsaRenPresenter(
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) : BaseVelsaRenPresenter(
    mAlrelioRepository,
    schedulerProvider, baseView, alrelioPref, context
) {

    /**
     * This is the same service object the superclass receives, kept under a local name for the two
     * fetch calls.
     */
    private var velsaRenRepository = mAlrelioRepository
    /**
     * baseView must implement VelsaRenView, otherwise construction throws ClassCastException.
     */
    private val velsaRenView = baseView as VelsaRenView

    override fun saveSession(session: Session) {
        // The superclass handling runs first, and only then does the config fetch start.
        super.saveSession(session)
        fetchCrackDConfig()
    }

    fun fetchCrackDConfig() {
        velsaRenView.setLoading(true)
        subscriptions.add(NetworkCalls.makeCallWithParams("fetchCrackDConfig",
            velsaRenRepository.getCrackDConfig(), schedulerProvider, this, null))
    }

    fun fetchDeviceInfo() {
        velsaRenView.setLoading(true)
        val params = HashMap<String, Any?>()
        // The device's brand and model are the only parameters sent to getDeviceCharacteristics.
        params["Brand"] = ReadDeviceUtils.getDeviceBrand()
        params["Model"] = ReadDeviceUtils.getDeviceModel()
        subscriptions.add(NetworkCalls.makeCallWithParams("getDeviceInfo",
            velsaRenRepository.getDeviceCharacteristics(params), schedulerProvider, this, null))
    }

    override fun onError(callTag: String, error: Throwable, params: HashMap<String, Any?>?) {
        super.onError(callTag, error, params)
        velsaRenView.setLoading(false)

        when (callTag) {
            "fetchCrackDConfig" -> {
                // On error the view still receives a CrackDConfig built with its no-argument
                // constructor, while device info gets null.
                velsaRenView.showCrackDConfig(CrackDConfig())
            }
            "getDeviceInfo" -> {
                velsaRenView.showDeviceInfo(null)
            }
        }
    }

    override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?
    ) {
        velsaRenView.setLoading(false)

        // These are the same fallbacks as onError; onSuccess also routes here when a response
        // lacks success or data.
        when (callTag) {
            "fetchCrackDConfig" -> {
                velsaRenView.showCrackDConfig(CrackDConfig())
            }
            "getDeviceInfo" -> {
                velsaRenView.showDeviceInfo(null)
            }
        }
    }

    override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?
    ) {
        velsaRenView.setLoading(false)

        // Example: isSuccess true with null data takes the else branch, so a config fetch still
        // ends with a default CrackDConfig. A tag that matches no branch only clears loading.
        if (response?.isSuccess == true && response.data != null) {
            when (callTag) {
                "fetchCrackDConfig" -> {
                    velsaRenView.showCrackDConfig(response.data as CrackDConfig)
                }
                "getDeviceInfo" -> {
                    velsaRenView.showDeviceInfo(response.data as DeviceCharacteristics)
                }
            }
        } else {
            // Delegating keeps the fallback for unusable responses in one place.
            onFailure(callTag, response, params)
        }
    }
}
