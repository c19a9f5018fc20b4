/*
 * Runs the network steps of a claim flow and routes each result back to the screen. Every public
 * method shows a loading dialog, builds a request map and passes it to RequestSubscriber under a
 * string tag, along with a second map of values that the result handler needs. RequestSubscriber
 * calls onSuccess, onFailure or onError with that same tag and map. The presenter then forwards
 * the result to the ClaimFlowListener view or to the stored ClaimRequestListener. A tag string is
 * the only link between a request and its handler branch, so it must be spelled the same in all
 * three callbacks.
 */
package claim

import android.text.TextUtils
import alrelio.consumer.api.ApiResponseListener
import com.alrelio.kaspersky.welratia.R
import app.api.RemoteDataSource
import app.di.module.ConsumerSchedulerProvider
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.DecisionMatrix
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.claimFulfilment.HighRiskResponse
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.webservice.model.AlrelioResponse
import io.reactivex.rxjava3.disposables.Disposable
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.RequestSubscriber
import mvp.BaseView

class ClaimPresenter(private val view: ClaimFlowListener?, private val activity: BaseActivity?,
                     private val repository: RemoteDataSource?, private val schedulerProvider: ConsumerSchedulerProvider?): BaseClaimFlow(),
        ApiResponseListener {


    /**
     * Holds the caller of checkHighRisk, raiseClaimRequest or raiseRequestUnderClaim. Each of
     * those calls overwrites it, so only the latest caller receives the raised-claim or
     * raised-request callback.
     */
    private var listener: ClaimRequestListener? = null

    /**
     * Dismisses the loading dialog first. If the response carries supportingData, AppHelper
     * displays the server message and the method returns. Otherwise a toast shows the response
     * msg, or the generic error string when the response or its msg is null.
     */
    private fun showResponseError(response: AlrelioResponse<*>?) {
        activity?.dismissLoadingDialog()
        if (response != null && response.supportingData != null) {
            if (activity != null) {
                AppHelper.showServerMessage(response, activity)
            }
            return
        }
        activity?.alrelioToast(response?.msg ?: activity.getString(R.string.something_went_wrong), 0, true)

    }


    private fun onEligibilityChecked(eligibility: CheckEligibility?, planDetails: ProductDetails?) {
        activity?.dismissLoadingDialog()
        view?.onEligibilityChecked(eligibility, planDetails)
    }

    /**
     * Runs after a success, a failure or an error, so the flow always continues to claim approval.
     * The elvis binds tighter than ==, so a null response or a null highRiskRequest becomes 0, and
     * isHighRisk ends up false. Only a value of 1 marks the claim as high risk.
     */
    private fun onHighRiskChecked(response: HighRiskResponse?, invoiceForClaimArguments: InvoiceForClaimArguments?, planDetails: ProductDetails?) {
        activity?.dismissLoadingDialog()
        invoiceForClaimArguments?.isHighRisk = response?.highRiskRequest ?: 0 == 1
        view?.routeClaimApproval(planDetails, invoiceForClaimArguments, listener)
    }

    private fun showError(message: String?) {
        activity?.dismissLoadingDialog()
        activity?.alrelioToast(message ?: activity.getString(R.string.something_went_wrong), 0, true)
    }


    /**
     * The params map is both the request body and the map that comes back to onSuccess. That is
     * why the whole ProductDetails is stored under "SoldPlan" next to the numeric IDs, which fall
     * back to 0 when missing.
     */
    fun checkClaimEligibility(planDetails: ProductDetails?, product: ConsumerProduct?) {
        activity?.showLoadingDialog(activity.getString(R.string.check_eligibility),false)
        val params: HashMap<String, Any?> = HashMap()
        params["SoldPlanID"] = planDetails?.soldPlanID ?: 0
        params["SoldPlan"] = planDetails
        params["ConsumerID"] = product?.consumerID ?: 0
        RequestSubscriber.subscribeRequest("checkClaimEligibility", activity?.baseActivityComponent?.remoteDataSource?.checkClaimEligibility(params), activity?.baseActivityComponent?.schedulerProvider, this, params)
    }

    /**
     * The server only receives the three numeric IDs. ProductDetail and InvoiceClaimArguments go
     * into a separate map so that every callback branch can still route to claim approval with
     * them.
     */
    fun checkHighRisk(planDetails: ProductDetails?, invoiceForClaimArguments: InvoiceForClaimArguments?, listener: ClaimRequestListener?) {
        activity?.showLoadingDialog(activity.getString(R.string.serv_checking),false)
        val requestParams: HashMap<String, Any?> = HashMap()
        requestParams["SoldPlanID"] = invoiceForClaimArguments?.soldPlanID ?: 0
        requestParams["SoldPlanCoverageID"] = invoiceForClaimArguments?.soldPlanCoverageID ?: 0
        requestParams["ConsumerProductID"] = invoiceForClaimArguments?.consumerProductID
                ?: 0
        val cacheParams: HashMap<String, Any?> = HashMap()
        cacheParams["ProductDetail"] = planDetails
        cacheParams["InvoiceClaimArguments"] = invoiceForClaimArguments
        this.listener = listener
        RequestSubscriber.subscribeRequest("checkHighRisk", activity?.baseActivityComponent?.remoteDataSource?.checkForHighRiskRequest(requestParams), activity?.baseActivityComponent?.schedulerProvider, this, cacheParams)
    }

    /**
     * Uses the repository and scheduler from the constructor, not the activity component. The
     * caller's params must hold "isClaimRequest", "ProductDetail" and "InvoiceClaimArguments",
     * because the success branch reads those keys. The loading dialog for this call is dismissed
     * in deleteSubscriberOnComplete.
     */
    fun getBillDocuments(product: ConsumerProduct?, params: HashMap<String, Any?>?) {
        val requestParams: HashMap<String, Any?> = HashMap()
        requestParams["ConsumerProductID"] = product?.consumerProductID ?: 0
        activity?.showLoadingDialog(activity.getString(R.string.processing), false)
        RequestSubscriber.subscribeRequest("getBillDocuments", repository?.getBillDocuments(requestParams), schedulerProvider, this, params)
    }


    /**
     * The IDs are sent as they are, nulls included, with no 0 default. The caller's params must
     * carry "CoverageDetails" and "ProductDetail" for the success branch.
     */
    fun getDecisionMatrixValue(invoiceForClaimArguments: InvoiceForClaimArguments?, product: ConsumerProduct?, params: HashMap<String, Any?>?) {
        activity?.showLoadingDialog(activity.getString(R.string.processing), false)
        val requestParams: HashMap<String, Any?> = HashMap()
        requestParams["PlanCoverageID"] = invoiceForClaimArguments?.planCoverageID
        requestParams["ProductSubCategoryID"] = product?.productSubCategoryID
        requestParams["BrandID"] = product?.brandID
        requestParams["SoldPlanID"] = invoiceForClaimArguments?.soldPlanID
        RequestSubscriber.subscribeRequest("getValueOfDecisionMatrix", activity?.baseActivityComponent?.remoteDataSource?.getValueOfDecisionMatrix(requestParams), activity?.baseActivityComponent?.schedulerProvider, this, params)
    }

    fun raiseClaimRequest(planDetails: ProductDetails?, invoiceForClaimArguments: InvoiceForClaimArguments?, listener: ClaimRequestListener?) {
        this.listener = listener
        // An empty InvoiceForClaimArguments stands in for null, so the field reads below never
        // need null checks.
        val invoiceArgs: InvoiceForClaimArguments = invoiceForClaimArguments ?: InvoiceForClaimArguments()
        activity?.showLoadingDialog(activity.getString(R.string.raising_claim), false)

        val cacheParams: HashMap<String, Any?> = HashMap()
        cacheParams["ProductDetail"] = planDetails

        // params is the request body. consumerServiceRequestDetails collects only the incident
        // fields that were filled in and is nested inside params.
        val params: HashMap<String, Any?> = HashMap()
        val consumerServiceRequestDetails: HashMap<String, Any?> = HashMap()
        params["ConsumerID"] = invoiceArgs.consumerID
        params["ConsumerProductID"] = invoiceArgs.consumerProductID
        params["ServiceTypeID"] = invoiceArgs.serviceTypeID
        params["Description"] = invoiceArgs.descriptionOfDamage
        // IncidentDate is sent only when it is non-empty. A missing or blank date leaves the key
        // out rather than sending an empty value.
        if (!TextUtils.isEmpty(invoiceArgs.incidentDate)) {
            params["IncidentDate"] = invoiceArgs.incidentDate
        }
        if (!TextUtils.isEmpty(invoiceArgs.incidentDate))
            consumerServiceRequestDetails["lossDateTime"] = invoiceArgs.incidentDate
        // The check is on the damage text, but the value stored is damageId. The same pattern
        // applies to deviceSwitchOn, which stores isDeviceOn.
        if (!TextUtils.isEmpty(invoiceArgs.damage))
            consumerServiceRequestDetails["damageId"] = invoiceArgs.damageId
        if (!TextUtils.isEmpty(invoiceArgs.descriptionOfDamage))
            consumerServiceRequestDetails["descriptionOfLoss"] = invoiceArgs.descriptionOfDamage
        // placeOfDamage controls both keys, so locationOfDamage is sent only when a place is
        // given.
        if (!TextUtils.isEmpty(invoiceArgs.placeOfDamage)) {
            consumerServiceRequestDetails["placeOfDamage"] = invoiceArgs.placeOfDamage
            consumerServiceRequestDetails["locationOfDamage"] = invoiceArgs.locationOfDamage
        }
        if (!TextUtils.isEmpty(invoiceArgs.placeOfDevice))
            consumerServiceRequestDetails["placeOfDevice"] = invoiceArgs.placeOfDevice
        if (!TextUtils.isEmpty(invoiceArgs.deviceSwitchOn))
            consumerServiceRequestDetails["deviceSwitchOn"] = invoiceArgs.isDeviceOn
        if (invoiceArgs.descriptionVoice != null)
            consumerServiceRequestDetails["DescriptionRecording"] = invoiceArgs.descriptionVoice?.filePath

        params["SoldPlanCoverageID"] = invoiceArgs.soldPlanCoverageID
        params["PlanCoverageID"] = invoiceArgs.planCoverageID
        params["SoldPlanID"] = invoiceArgs.soldPlanID
        params["consumerServiceRequestDetails"] = consumerServiceRequestDetails

        val consumerServiceRequest: HashMap<String, Any?> = HashMap()

        // Issues, the nested ConsumerServiceRequest and RequiresClaimForm are all added only when
        // the issues list is non-empty. With no issues, none of these three keys appears in the
        // body.
        if (invoiceArgs.issues != null && !invoiceArgs.issues!!.isEmpty()) {
            consumerServiceRequest["Issues"] = invoiceArgs.issues
            params["ConsumerServiceRequest"] = consumerServiceRequest
            params["RequiresClaimForm"] = invoiceArgs.isRequiresClaimForm
        }

        RequestSubscriber.subscribeRequest("raiseClaimRequest", activity?.baseActivityComponent?.remoteDataSource?.raiseNewClaim(params), activity?.baseActivityComponent?.schedulerProvider, this, cacheParams)
    }

    /**
     * Starts from a ConsumerServiceRequest filled from the product, then copies the claim IDs,
     * description and service type onto it. Missing values default to 0 or an empty string before
     * AppHelper.buildClaimMap turns it into the request body.
     */
    fun raiseRequestUnderClaim(planDetails: ProductDetails?, product: ConsumerProduct?, invoiceForClaimArguments: InvoiceForClaimArguments?, listener: ClaimRequestListener?) {
        activity?.showLoadingDialog(activity.getString(R.string.raising_request),false)
        this.listener = listener
        val request: ConsumerServiceRequest = AppHelper.fillServiceRequest(null, product, null)
        request.soldPlanCoverageID = invoiceForClaimArguments?.soldPlanCoverageID ?: 0
        request.planCoverageID = invoiceForClaimArguments?.planCoverageID ?: 0
        request.soldPlanID = invoiceForClaimArguments?.soldPlanID ?: 0
        request.description = invoiceForClaimArguments?.descriptionOfDamage ?: ""
        request.serviceTypeID = invoiceForClaimArguments?.serviceTypeID ?: 0
        val cacheParams: HashMap<String, Any?> = HashMap()
        cacheParams["ProductDetail"] = planDetails
        val serviceRequestHashMap: HashMap<String, Any?> = AppHelper.buildClaimMap(request, invoiceForClaimArguments)
        // When the arguments are null, DecisionMatrix defaults to true, and SkipClaimApproval
        // defaults to true when no coverage is selected.
        serviceRequestHashMap["DecisionMatrix"] = if (invoiceForClaimArguments != null) invoiceForClaimArguments.isDecisionMatrixEnabled else true
        serviceRequestHashMap["SkipClaimApproval"] = planDetails?.selectedSoldPlanCoverage?.skipClaimApproval
                ?: true
        // A missing countryID is looked up as 0. If the lookup returns null, CountryCode is sent
        // as an empty string.
        serviceRequestHashMap["CountryCode"] = AppConfigHelper.getCountryCodeById(planDetails?.countryID
                ?: 0) ?: ""
        serviceRequestHashMap["CountryID"] = planDetails?.countryID ?: 0

        serviceRequestHashMap["PlanID"] = planDetails?.planID ?: 0
        // This tag spelling must match the branches in onSuccess, onFailure and onError, or the
        // result goes unhandled.
        RequestSubscriber.subscribeRequest("raisRqeusteUnderClaim", activity?.baseActivityComponent?.remoteDataSource?.createRequest(serviceRequestHashMap), activity?.baseActivityComponent?.schedulerProvider, this, cacheParams)
    }


    override fun onError(tag: String, e: Throwable, params: HashMap<String, Any?>?) {
        // Handles thrown errors, where there is no server response. Every tag shows the generic
        // message, except the high-risk check, which continues as not high risk.
        when (tag) {
            "checkClaimEligibility" -> showError(null)
            // The claim flow continues even when the high-risk check fails
            "checkHighRisk" -> onHighRiskChecked(null, params?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, params?.get("ProductDetail") as ProductDetails?)
            "getValueOfDecisionMatrix" -> showError(null)
            "getBillDocuments" -> showError(null)
            "raiseClaimRequest" -> showError(null)
            "raisRqeusteUnderClaim" -> showError(null)
        }
    }

    override fun onSuccess(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        // Each branch casts response.data to the model expected for that tag and takes its context
        // objects from the map passed at subscribe time.
        when (tag) {
            "checkClaimEligibility" -> onEligibilityChecked(response?.data as CheckEligibility, params?.get("SoldPlan") as ProductDetails?)
            "checkHighRisk" -> onHighRiskChecked(response?.data as HighRiskResponse?, params?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, params?.get("ProductDetail") as ProductDetails?)
            "getValueOfDecisionMatrix" -> {
                val details: SoldPlanCoverageDetails? = params?.get("CoverageDetails") as SoldPlanCoverageDetails?
                val planDetails: ProductDetails? = params?.get("ProductDetail") as ProductDetails?

                val ratio: DecisionMatrix = response?.data as DecisionMatrix
                // Only the IsDecisionMatrixEnabled flag of the DecisionMatrix reaches the view,
                // together with the coverage and plan taken from the caller's map.
                view?.onCoverageChecked(details, planDetails, ratio.IsDecisionMatrixEnabled)
            }

            "getBillDocuments" -> view?.onInvoiceAttached(response?.data as ArrayList<AttachFile>?, params?.get("isClaimRequest") as Boolean?, params?.get("ProductDetail") as ProductDetails?, params?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?)
            "raiseClaimRequest" -> listener?.onClaimRaised(response?.data as ConsumerClaimRequest?, params?.get("ProductDetail") as ProductDetails?)
            "raisRqeusteUnderClaim" -> listener?.onRequestRaised(response?.data as ConsumerServiceRequest?, params?.get("ProductDetail") as ProductDetails?)
        }

    }


    override fun onFailure(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        // Handles responses where the server answered but reported failure. The eligibility check
        // can show a server message, the high-risk check proceeds as not high risk, and both claim
        // raises show a fixed "could not raise" string.
        when (tag) {
            "checkClaimEligibility" -> showResponseError(response)
            "checkHighRisk" -> onHighRiskChecked(null, params?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, params?.get("ProductDetail") as ProductDetails?)
            "getValueOfDecisionMatrix" -> showError(response?.msg)
            "getBillDocuments" -> showError(response?.msg)
            "raiseClaimRequest" -> showError(activity?.getString(R.string.could_not_raise_request))
            "raisRqeusteUnderClaim" -> showError(activity?.getString(R.string.could_not_raise_request))
        }
    }

    /**
     * Acts only when the activity also implements BaseView and is not already finishing.
     */
    override fun onSessionExpired() {
        if (activity is BaseView && !activity.isFinishing)
            activity.accessTokenExpired()
    }

    private fun dismissLoading() {
        activity?.dismissLoadingDialog()
    }

 /**
  * The success branch for getBillDocuments does not dismiss the dialog, so it is dismissed here
  * once that request completes.
  */
 override fun deleteSubscriberOnComplete(tag: String, subscriber: Disposable?) {
        if (tag == "getBillDocuments")
            dismissLoading()
    }


}
