/*
 * Asks the mirror test SDK's remote data source for the two-device config, keyed by the product,
 * country, form factor and flow of the given parameters, and hands the result to the callback.
 * Every path calls the callback with a config. That is the server's config when the answer carries
 * one, otherwise a fresh QuadaRexConfig().
 */
package remoteconfig

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.util.ApiCallbacks
import alrelio.base.sdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters

/**
 * Fetches the config of the two-device test (its steps, crop rectangles, model) from the server
 * (imageAnalysis/get_config) for this device. When the server can't be asked or gives no config,
 * the callback gets the built-in default config, so the test can still run.
 */
class TwoDeviceConfigFetcher(private val context: Context?, private val parameters: VelsaRenParameters?) {

    fun fetch(callback: (QuadaRexConfig) -> Unit) {
        // With no SDK instance or component, service and schedulers are both null and the request
        // is never made.
        val component = Alrelio.instance?.component
        val service = component?.remoteDataSource
        val schedulers = component?.schedulerProvider
        if (service == null || schedulers == null) {
            Logger.warn("Two-device config: the mirror test SDK is not set up, using the default config")
            callback(QuadaRexConfig())
            return
        }
        // Values may be null: with no parameters, all four keys are still sent, each with a null
        // value.
        val body = HashMap<String, Any?>().apply {
            put("ProductUniqueID", parameters?.productUniqueId)
            put("CountryCode", parameters?.countryCode)
            put("DeviceFormFactor", parameters?.deviceFormFactor?.type)
            put("FlowReferenceID", parameters?.flowReferenceID)
        }
        // Runs the call on the schedulers the SDK supplies; its outcome reaches one of the
        // callbacks below.
        NetworkUtils.makeNetworkCall("getQuadaRexConfig", service.getQuadaRexConfig(body), schedulers,
            object : ApiCallbacks {
                override fun onSuccess(url: String?, response: AlrelioResponse<*>?, inputParams: HashMap<String, Any>?) {
                    // A missing response, missing data or data of another type all fall back to
                    // the default.
                    callback(response?.data as? QuadaRexConfig ?: QuadaRexConfig())
                }

                override fun onFailure(url: String?, response: AlrelioResponse<*>?, inputParams: HashMap<String, Any>?) {
                    Logger.warn("Two-device config not given: ${response?.msg}")
                    callback(QuadaRexConfig())
                }

                override fun onError(id: String?, e: Throwable?, params: HashMap<String, Any>?) {
                    Logger.warn("Two-device config not fetched: ${e?.message}")
                    callback(QuadaRexConfig())
                }

                // An expired auth or session also gets the default, without a log line.
                override fun onAuthExpired() {
                    callback(QuadaRexConfig())
                }

                override fun onSessionExpired() {
                    callback(QuadaRexConfig())
                }

                override fun deleteSubscriberOnComplete(id: String?, subscriber: Disposable?) {
                }
            }, null)
    }
}
