/*
 * Presenter for the replacement-option screen: storeReplacementOption shows progress, builds the
 * request body and subscribes the repository call under the tag store_replacement_option. The
 * onSuccess, onFailure and onError callbacks act only on that tag. Each hides progress and then
 * either closes the fragment or shows a toast.
 */
package replacement

import android.content.Context
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import com.alrelio.kaspersky.welratia.R
import analytics.AnalyticsManager
import preferences.ServifyPreferences
import app.config.RequestSubscriber
import alrelio.android.consumer.data.models.ReplacementOptionResponse
import alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment
import alrelio.android.consumer.webservice.model.AlrelioResponse
import mvp.BaseView

class ReplacementPresenter(
    mAlrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
   newBaseView: BaseView, context: Context,
   analyticsManager: AnalyticsManager, private val alrelioPref: ServifyPreferences
):     AlrelioBasePresenter(mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager) {

    /**
     * The constructor throws ClassCastException unless the view is a
     * ChooseReplacementOptionFragment.
     */
    private var fragment: ChooseReplacementOptionFragment? = newBaseView as ChooseReplacementOptionFragment
    private var baseView: BaseView? = newBaseView

    fun storeReplacementOption(consumerServiceRequestID: Int?, replacementOption: ReplacementOptionResponse, planCoverageID: Int) {
        fragment?.showProgress()
        val body: HashMap<String, Any> = HashMap()
        // A null request ID is sent as an empty string rather than left out.
        body["ConsumerServiceRequestID"] = consumerServiceRequestID?:""
        body["Status"] = "Pending for replacement"
        body["SelectedReplacementOption"] = replacementOption?.option?:""
        body["PlanCoverageID"] = planCoverageID
        // This presenter is the listener, so results come back through the overrides below with
        // the same tag and body.
        RequestSubscriber.subscribeRequestWithListener(
            "store_replacement_option",
            alrelioRepository.storeReplacementOption(body),
            schedulerProvider,
            this,
            body,
            disposables
        )
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, body: HashMap<String, Any>?) {
        if (tag.equals("store_replacement_option")){
            fragment?.hideProgress()
            fragment?.showToastMessage(response?.message,true)
        }
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, body: HashMap<String, Any>?) {
        if (tag.equals("store_replacement_option")){
            fragment?.hideProgress()
            // A response that is null or not successful keeps the fragment open and shows its
            // message instead.
            if (response != null && response.isSuccess()){
                fragment?.cancelAndFinish()
            }else{
                fragment?.showToastMessage(response?.message,true)
            }
        }
    }

    override fun onError(tag: String?, error: Throwable?, body: HashMap<String, Any>?) {
        // Base handling runs first; the fragment then shows a generic localized error, because
        // only a Throwable is available here.
        super.onError(tag, error, body)
        if (tag.equals("store_replacement_option")){
            fragment?.hideProgress()
            fragment?.showToastMessage(context?.getString(R.string.something_went_wrong),true)
        }
    }
}
