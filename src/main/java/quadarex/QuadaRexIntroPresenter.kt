/*
 * Handles the intro step's responses by routing every unusable reply to onFailure. onSuccess
 * forwards to onFailure when the response or its data is null and takes no action otherwise.
 * onFailure has an empty body, so neither path changes any state.
 */
package quadarex

import android.content.Context
import velsaren.service.VelsaRenService
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.android.consumer.webservice.model.AlrelioResponse

@BaseSdkActivityScope
class QuadaRexIntroPresenter(
    private var repository: VelsaRenService, schedulers: SchedulerProvider, view: BaseView,
    alrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context
) :
    BasePresenter(repository, schedulers, view, alrelioPref, context) {

    /**
     * The cast throws ClassCastException at construction unless the view implements DiagnosisView.
     */
    private val view = view as DiagnosisView

    /**
     * The response is checked for null first, then its data; either case calls onFailure with a
     * null response.
     */
    override fun onSuccess(key: String?, alrelioResponse: AlrelioResponse<*>?, payload: HashMap<String, Any>?) {
        when (alrelioResponse) {
            null -> {
                onFailure(key, null, payload)
            }
            else -> {
                when (alrelioResponse.data) {
                    null -> {
                        onFailure(key, null, payload)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onFailure(key: String?, alrelioResponse: AlrelioResponse<*>?, payload: HashMap<String, Any>?) {

    }
}
