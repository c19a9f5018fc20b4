/*
 * Loads the plans a consumer product can claim against and shows the allowed subset in a
 * PlansView. fetchPlans shows progress and subscribes the getPlansForClaim request with this
 * presenter as the listener, keeping the product in a side map. The callbacks hide progress and
 * send a response with no data down the failure path. On success, plan groups are filtered by
 * status before the view receives them.
 */
package app.insurance

import android.content.Context
import app.api.RemoteDataSource
import mvp.BaseView
import devicefeatures.AppConstants
import app.config.FeatureFlags
import app.di.module.ConsumerSchedulerProvider
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.webservice.model.AlrelioResponse
import app.config.AppHelper
import app.config.RequestSubscriber

class ClaimPlansPresenter(alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context) : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private val repository = alrelioRepository
    /**
     * The cast throws ClassCastException at construction if baseView does not implement PlansView.
     */
    private val view = baseView as PlansView

    /**
     * Status 1 is always kept; when canRegisterPlans passes, -2, 0, 2 and -7 are kept too. Null
     * entries are dropped first. For example, groups with statuses 1, 0, null and 3 give only the
     * status-1 group when registration is not allowed, and the status-1 and status-0 groups
     * otherwise.
     */
    private fun filterPlans(list: ArrayList<PlanGroup?>, consumerProduct: ConsumerProduct?) {
        // Group statuses of the plans that are shown
        val statusList = ArrayList<Int>()
        statusList.add(1)
        if (canRegisterPlans(consumerProduct)) {
            statusList.add(1)
            statusList.add(-2)
            statusList.add(0)
            statusList.add(2)
            statusList.add(-7)
        }
        this.view.showPlans(ArrayList<PlanGroup>(list.filterNotNull().filter { statusList.contains(it.getGroupStatus()) }))
    }

    fun fetchPlans(consumerProduct: ConsumerProduct?) {
        this.view.showProgress()
        val map = HashMap<String, Any?>()
        // Kept only in the callback map, not sent to the server, so onSuccess can recover the
        // product for filtering.
        map["ConsumerProduct"] = consumerProduct
        val param: HashMap<String, Any?> = HashMap()
        param["ConsumerProductID"] = consumerProduct?.getConsumerProductID()
        param["PlanType"] = AppConstants.PLAN_TYPE_FOR_CLAIM
        param["AllowPlanRegistration"] = true
        param["CheckCoverageBasedRaiseClaim"] = true
        param["action"] = "ActivationWithClaimRaise"
        RequestSubscriber.subscribeRequest("getPlansForClaim", this.repository.getPlansForClaim(param), this.schedulerProvider, this, map)
    }

    override fun onError(apiName: String?, throwable: Throwable?, params: HashMap<String, Any?>?) {
        super.onError(apiName, throwable, params)
        this.view.hideProgress()
        // For any other request name, this only hides progress after super.onError runs.
        if (apiName == "getPlansForClaim") {
            this.showError(null)
        }
    }

    override fun onFailure(apiName: String?, alrelioResponse: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        this.view.hideProgress()
        if (apiName == "getPlansForClaim") {
            this.showError(alrelioResponse)
        }
    }

    override fun onSuccess(apiName: String?, alrelioResponse: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        val data = alrelioResponse?.getData()
        // A success with null data is routed to onFailure, which hides progress and shows the
        // error toast for getPlansForClaim.
        if (data == null)
            onFailure(apiName, alrelioResponse, params)
        else {
            this.view.hideProgress()
            if (apiName == "getPlansForClaim")
                this.filterPlans(data as ArrayList<PlanGroup?>, params?.get("ConsumerProduct") as ConsumerProduct?)
        }
    }

    /**
     * All three feature restrictions must be off, and the product must be non-null and the current
     * one according to AppHelper.
     */
    private fun canRegisterPlans(consumerProduct: ConsumerProduct?): Boolean {
        return !FeatureFlags.restrictPlanRegistration && !FeatureFlags.restrictPlanActivation && !FeatureFlags.restrictClaimRaise && consumerProduct != null && AppHelper.isCurrentProduct(consumerProduct.getConsumerProductID())
    }

    private fun showError(alrelioResponse: AlrelioResponse<*>?) {
        this.view.showToastMessage(getErrorMessage(alrelioResponse), true)
    }
}
