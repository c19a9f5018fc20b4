/*
 * Drives the consumer's claim or service-request flow for one product, choosing at each step which
 * screen to open next or which network call to make. It builds a ClaimPresenter around itself as
 * the flow controller, asks it for eligibility, decision-matrix, bill-document, high-risk and
 * request-raising work, and handles the results through its ClaimFlowListener and
 * ClaimRequestListener overrides. The usual path runs from eligibility, to coverage selection, to
 * the sold-plan checks, to invoice handling, to approval routing, and ends at the request response
 * screen. beginClaim is a separate entry point that checks the unique ID and active plans first.
 * Every step depends on the product, activity and source supplied to the constructor.
 */
package claim

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.alrelio.kaspersky.welratia.R
import app.config.FeatureFlags
import logging.Logger
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.formatCurrency
import alrelio.android.consumer.addDevice.gsx.SerialIMEIActivity
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.instruction.Instruction
import alrelio.android.consumer.common.instruction.InstructionsActivity
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity
import alrelio.base.sdk.util.Optional

class ClaimRaisePresenter(
    private val product: ConsumerProduct?,
    private val activity: BaseActivity?,
    private val source: String?
) : ClaimFlowListener, ClaimRequestListener {
    private val flowController: ClaimPresenter
    private var pendingRunnable: Runnable? = null

    /**
     * When activity is null, both the data source and the scheduler are null, and the controller
     * is built with them anyway.
     */
    init {
        val remoteDataSource =
            activity?.baseActivityComponent?.remoteDataSource
        val schedulerProvider =
            activity?.baseActivityComponent?.schedulerProvider
        flowController = ClaimPresenter(
            this, activity, remoteDataSource, schedulerProvider
        )
    }

    /**
     * Only eligibility is requested here; the coverages are then routed by onEligibilityChecked.
     */
    fun updateProductDetails(details: ProductDetails?, product: ConsumerProduct?) {
        flowController.checkClaimEligibility(details, product)
    }

    fun setPendingRunnable(runnable: Runnable) {
        pendingRunnable = runnable
    }

    override fun onEligibilityChecked(
        eligibility: CheckEligibility?,
        details: ProductDetails?
    ) {
        // The coverage list is cast to ArrayList so it can be passed to selectCoverage and on to
        // CoverageSelectionActivity.createIntent.
        val coverages: ArrayList<SoldPlanCoverageDetails>? =
            eligibility?.soldPlanCoverages as ArrayList<SoldPlanCoverageDetails>?
        if (coverages != null && !coverages.isEmpty()) {
            selectCoverage(coverages, details)
        } else {
            // With no coverages, the eligibility description is shown. Pressing the button falls
            // back to the normal repair path, but only when config enables normal repair options.
            showBottomSheetAction(
                activity,
                activity?.getString(R.string.request_cant_raised_title),
                "",
                activity?.getString(R.string.okay),
                eligibility?.description
            ) {
                if (AppConfigHelper.isNormalRepairOptionsShown()) {
                    startWhenNetworkReady()
                }
            }
        }
    }

    fun selectCoverage(
        list: ArrayList<SoldPlanCoverageDetails>?,
        details: ProductDetails?
    ) {
        // Zero coverages is an error toast, one coverage skips the chooser, and two or more open
        // the selection screen.
        if (list == null || list.isEmpty()) {
            activity?.alrelioToast(
                activity.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT,
                true
            )
        } else if (list.size == 1) {
            val planCoverageDetails: SoldPlanCoverageDetails =
                list[0]
            handleCoverageDetails(planCoverageDetails, details)
        } else {
            activity?.run {
                startActivity(
                    CoverageSelectionActivity.createIntent(
                        this, product, source, list, details
                    )
                )
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            }
        }
    }

    /**
     * The chosen coverage is stored on details first, because later steps read it back through
     * getSelectedSoldPlanCoverage.
     */
    fun handleCoverageDetails(
        planCoverageDetails: SoldPlanCoverageDetails?,
        details: ProductDetails?
    ) {
        if (planCoverageDetails == null) {
            return
        }
        details?.selectedSoldPlanCoverage = planCoverageDetails
        // hideDialog is read back from details, so a null details gives the false fallback and the
        // sheet is shown.
        val isHide: Boolean = Optional.orElse(
            details?.getSelectedSoldPlanCoverage()?.hideDialog, false
        ).get()!!
        if (isHide) {
            openCoverageRequest(planCoverageDetails, details)
            return
        }
        // A missing title or description becomes an empty string. A missing button text becomes
        // the Next label.
        val title =
            if (TextUtils.isEmpty(planCoverageDetails.title)) "" else planCoverageDetails.title!!
        val desc: String = planCoverageDetails.description ?: ""
        var buttonTitle: String? =
            if (TextUtils.isEmpty(planCoverageDetails.buttonText))
                activity?.getString(R.string.next)
            else planCoverageDetails.buttonText
        val canRaiseClaim: Boolean = Optional.orElse(planCoverageDetails.canRaiseClaim, false).get() ?: false
        // For example, canRaiseClaim false with normal repair options off gives an Okay button,
        // but pressing it still calls openCoverageRequest.
        if (!canRaiseClaim && !AppConfigHelper.isNormalRepairOptionsShown()) {
            // Show Okay instead of Next when the claim can't be raised.
            buttonTitle = activity?.getString(R.string.okay)
        }
        showBottomSheetAction(
            activity, title, "", buttonTitle, desc
        ) { openCoverageRequest(planCoverageDetails, details) }
    }

    /**
     * Passes a null session component and false for hide-dismiss when building the arguments,
     * unlike handleSoldPlan. The params map carries the coverage and details under fixed keys
     * alongside the request.
     */
    private fun openCoverageRequest(
        planCoverageDetails: SoldPlanCoverageDetails?,
        details: ProductDetails?
    ) {
        val params: HashMap<String, Any?> = HashMap()
        params["CoverageDetails"] = planCoverageDetails
        params["ProductDetail"] = details
        flowController.getDecisionMatrixValue(
            buildInvoiceArguments(null, details, product, false, planCoverageDetails),
            product,
            params
        )
    }

    override fun onCoverageChecked(
        planCoverageDetails: SoldPlanCoverageDetails?,
        details: ProductDetails?,
        bHideDismiss: Boolean
    ) {
        // The loading dialog is dismissed before any routing, so it never stays open over the next
        // screen or sheet.
        activity?.dismissLoadingDialog()
        handleSoldPlan(details, bHideDismiss, planCoverageDetails)
    }

    private fun handleSoldPlan(
        details: ProductDetails?,
        bHideDismiss: Boolean,
        planCoverageDetails: SoldPlanCoverageDetails?
    ) {
        // The arguments are built once, with the session component, and are shared by the
        // issue-selection, invoice and approval branches.
        val arguments: InvoiceForClaimArguments? = buildInvoiceArguments(
            activity?.sessionComponent, details, product, bHideDismiss,
            planCoverageDetails
        )
        // The checks go in order: claim form first, then issue selection, then the invoice check,
        // then approval routing. A coverage that needs both a form and issue selection only gets
        // the form.
        if (isCoverageActive(details?.getSelectedSoldPlanCoverage())) {
            if (details?.getSelectedSoldPlanCoverage()?.requiresClaimForm == true) {
                val intent: Intent? = ClaimRaiseActivity.createIntent(
                    activity, product, details, source, true, bHideDismiss,
                    planCoverageDetails
                )
                startInstructions(details, intent)
            } else if (details?.getSelectedSoldPlanCoverage()?.requiresIssueSelection == true) {
                val intent: Intent? =
                    buildIssueIntent(product, details, arguments)
                startInstructions(details, intent)
            } else {
                // An invoice is needed if either the product's activation or the plan's claim
                // rules require it. The claim then goes through bill documents instead of straight
                // to approval.
                if (product?.isInvoiceRequiredForActivation() == true
                    || details?.isRequiresInvoiceForClaim() == true
                ) {
                    requestClaim(details, arguments)
                } else {
                    routeWithSkipApproval(details, arguments, this)
                }
            }
        } else {
            // Every inactive case gets this same coverage-status sheet. That includes a status
            // other than 1 or canRaiseClaim false, not only the cooling period. The sheet has no
            // follow-up action.
            val coolingPeriod: String? = activity?.getString(R.string.coverage_status)
            val btnTxt: String? = activity?.getString(R.string.okay)
            val subTxt: String? = activity?.getString(R.string.coverage_under_cooling_period)
            showBottomSheetAction(activity, coolingPeriod, "", btnTxt, subTxt, null)
        }
    }

    /**
     * All four fields must match exactly, so a null isUnderCoolingPeriod or canRaiseClaim makes
     * the coverage inactive. For example, status 1 with isUnderCoolingPeriod null returns false.
     */
    private fun isCoverageActive(selectedSoldPlanCoverage: SoldPlanCoverageDetails?): Boolean {
        return selectedSoldPlanCoverage != null
                && selectedSoldPlanCoverage.status == 1
                && selectedSoldPlanCoverage.isUnderCoolingPeriod == false
                && selectedSoldPlanCoverage.canRaiseClaim == true
    }

    private fun buildIssueIntent(
        product: ConsumerProduct?, details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ): Intent {
        return IssuesActivity.newIntentWithInvoiceArguments(
            activity, product, details, arguments, 11, true
        )
    }

    /**
     * When skipClaimApproval is true, the high-risk check runs first. Any other value, including
     * null, goes straight to routeClaimApproval.
     */
    fun routeWithSkipApproval(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        listener: ClaimRequestListener?
    ) {
        if (details?.getSelectedSoldPlanCoverage()?.skipClaimApproval == true) {
            flowController.checkHighRisk(details, arguments, listener)
        } else {
            routeClaimApproval(details, arguments, listener)
        }
    }

    /**
     * The branches are tried in order. With skip true, high risk wins over the decision matrix.
     * The third branch's decision-matrix test only matters when skip is not true. For example,
     * skip true with neither flag set, or skip null with the decision matrix off, both fall
     * through to the repair search-area screen with these arguments.
     */
    override fun routeClaimApproval(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        listener: ClaimRequestListener?
    ) {
        val skipApprovalFlag: Boolean? = details?.getSelectedSoldPlanCoverage()?.skipClaimApproval
        if (skipApprovalFlag == true && arguments?.isHighRisk() == true) {
            forwardToApproval(details, arguments, listener)
        } else if (skipApprovalFlag == true && arguments?.isDecisionMatrixEnabled() == true) {
            forwardToDecisionMatrix(details, product, arguments, listener)
        } else if (skipApprovalFlag == false
            || arguments?.isDecisionMatrixEnabled() == true
        ) {
            forwardToApproval(details, arguments, listener)
        } else {
            activity?.run {
                startActivity(
                    SearchAreaActivity.createIntentWithProduct(
                        this, product, "repair", 4, false, false, arguments,
                        null, false
                    )
                )
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            }
        }
    }

    /**
     * The product parameter hides the field of the same name, so the caller's value is what gets
     * forwarded.
     */
    private fun forwardToDecisionMatrix(
        details: ProductDetails?,
        product: ConsumerProduct?,
        arguments: InvoiceForClaimArguments?,
        listener: ClaimRequestListener?
    ) {
        flowController.raiseRequestUnderClaim(details, product, arguments, listener)
    }

    fun forwardToApproval(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        listener: ClaimRequestListener?
    ) {
        flowController.raiseClaimRequest(details, arguments, listener)
    }

    /**
     * Without a product sub-category, nothing opens; the event is only logged.
     */
    fun startWhenNetworkReady() {
        if (product?.getProductSubCategory() != null) {
            // The invoice check runs through runNetworkDependentTask, with null passed as its
            // second argument.
            activity?.runNetworkDependentTask(
                { this.checkInvoiceRequirement() },
                null
            )
        } else {
            Logger.log("Product sub category not found in config")
        }
    }

    /**
     * The unique-ID check comes before the invoice check. Otherwise a product missing a valid ID
     * could reach bill documents or area search.
     */
    private fun checkInvoiceRequirement() {
        if (product?.isUniqueIDRequiredForRepair() == true
            && !product.hasValidUniqueID()
        ) {
            openSerialEntry()
        } else {
            if (product?.isInvoiceRequired() == true) {
                // Null params here mark a plain bill-document fetch. requestClaim passes
                // isClaimRequest instead.
                flowController.getBillDocuments(product, null)
            } else {
                openSearchArea()
            }
        }
    }

    /**
     * product!! holds here because the only caller reaches this point after
     * product?.isUniqueIDRequiredForRepair() returned true.
     */
    private fun openSerialEntry() {
        activity?.run {
            startActivity(
                SerialIMEIActivity.createPushedIntent(
                    this,
                    product!!,
                    13,
                    product.allowedValues,
                    source,
                    false
                )
            )
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        }
    }

    /**
     * activity!! means this throws if the presenter was built without an activity.
     */
    private fun openSearchArea() {
        activity!!.run {
            startActivity(
                SearchAreaActivity.createIntentWithProduct(
                    this,
                    product,
                    source,
                    4,
                    false,
                    true,
                    null,
                    null,
                    false
                )
            )
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        }
    }

    override fun onInvoiceAttached(
        list: ArrayList<AttachFile>?,
        bInvoiceAvailable: Boolean?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        // A null list counts as empty, so it goes down the upload-or-skip path.
        if ((if (list != null) list.size else 0) > 0) {
            continueWithInvoice(bInvoiceAvailable, details, arguments)
        } else {
            uploadInvoiceOrSkip(bInvoiceAvailable, details, arguments)
        }
    }

    private fun uploadInvoiceOrSkip(
        bInvoiceAvailable: Boolean?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        // The boxed comparison treats null the same as false, so only an explicit true opens the
        // claim-argument upload behind the instructions.
        if (java.lang.Boolean.TRUE == bInvoiceAvailable) {
            val intent: Intent? = UploadInvoiceActivity.newIntentWithClaimArguments(
                11, activity, product, arguments, details, source, true
            )
            startInstructions(details, intent)
        } else {
            // When no invoice is available, the plain service-category upload screen opens. It has
            // no claim arguments or details.
            openUploadInvoice()
        }
    }

    private fun openUploadInvoice() {
        activity!!.run {
            startActivity(
                UploadInvoiceActivity.newIntentWithServiceCategory(this, product, source, 10, false)
            )
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        }
    }

    private fun continueWithInvoice(
        bInvoiceAvailable: Boolean?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        // An attached invoice goes to approval only when bInvoiceAvailable is explicitly true.
        // Otherwise it goes to the area search.
        if (java.lang.Boolean.TRUE == bInvoiceAvailable) {
            routeClaimApproval(details, arguments, this)
        } else {
            openSearchArea()
        }
    }

    /**
     * A null product returns without opening anything. Every other check runs inside the
     * network-dependent task, in a fixed priority order.
     */
    fun beginClaim(isServiceRequest: Boolean) {
        if (product == null) {
            return
        }
        activity?.runNetworkDependentTask(
            {
                // A missing unique ID on the current product is checked before the request type,
                // so service requests also stop here first.
                if (needsUniqueId()) {
                    AppHelper.openSerialImeiScreen(
                        activity, product,
                        if (isServiceRequest) 14 else 22,
                        ""
                    )
                    return@runNetworkDependentTask
                }
                if (isServiceRequest) {
                    startRaiseFlow(isServiceRequest)
                    return@runNetworkDependentTask
                }
                if (product.isUniqueIDRequiredForRepair() && !product.hasValidUniqueID()) {
                    activity?.run {
                        startActivity(
                            SerialIMEIActivity.createIntentWithScreenTag(
                                this, product, 29, 11
                            )
                        )
                        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
                    }
                    return@runNetworkDependentTask
                }
                // Active plans go to plan selection. With none, the feature flag chooses between a
                // no-plans sheet and the normal repair path.
                val activeSoldPlans: ArrayList<ProductDetails> = AppHelper.getActivePlans(product)
                if (activeSoldPlans.size > 0) {
                    startPlanSelection(activeSoldPlans, isServiceRequest)
                } else if (FeatureFlags.showNoPlansDialog) {
                    activity?.run {
                        showBottomSheetAction(
                            this,
                            "",
                            "",
                            getString(R.string.okay),
                            getString(R.string.no_plans_found_to_raise_req),
                            {}
                        )
                    }
                } else {
                    startWhenNetworkReady()
                }
            },
            null
        )
    }

    /**
     * Both conditions must hold: the product is the current one and its unique ID is empty.
     */
    private fun needsUniqueId(): Boolean {
        return AppHelper.isCurrentProduct(product!!.consumerProductID) &&
                TextUtils.isEmpty(product.productUniqueID)
    }

    /**
     * Callers must ensure product is non-null. startRaiseFlow does this through its earlier
     * verificationStateMeta null check.
     */
    private fun isUniqueIdEditable(): Boolean {
        return product!!.isWarrantyCheckValid
                && product.verificationStateMeta.IsUniqueIdEditable()
    }

    private fun startRaiseFlow(isServiceRequest: Boolean) {
        // When the support-redirect flag is on, it overrides every other branch.
        if (FeatureFlags.redirectRaiseToSupport) {
            AppHelper.showSupportContact(activity)
            return
        }
        // The first branch also catches a null product, so product is smart-cast as non-null in
        // the branches below. Three different conditions open the same serial entry screen.
        if (product?.verificationStateMeta == null) {
            activity?.run {
                startActivity(
                    SerialIMEIActivity.createIntentWithScreenTag(
                        this,
                        product, 14, 11
                    )
                )
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }
        } else if (product.isUniqueIDRequiredForRepair()
            && !product.hasValidUniqueID()
        ) {
            activity?.run {
                startActivity(
                    SerialIMEIActivity.createIntentWithScreenTag(
                        this, product, 14, 11
                    )
                )
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }
        } else if (isUniqueIdEditable()) {
            activity?.run {
                startActivity(
                    SerialIMEIActivity.createIntentWithScreenTag(
                        this, product, 14, 11
                    )
                )
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }
        } else if (product.hasDopExists()) {
            startPlanSelection(null, isServiceRequest)
        } else {
            activity?.run {
                startActivity(
                    DevicePurchaseDateActivity.createIntentWithProduct(
                        this,
                        product, null,
                        15, "Raise a Request"
                    )
                )
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            }
        }
    }

    private fun startPlanSelection(
        activePlans: ArrayList<ProductDetails>?,
        isServiceRequest: Boolean
    ) {
        activity?.run {
            startActivity(
                ClaimPlanSelectionActivity.createIntent(
                    this,
                    product,
                    activePlans,
                    source,
                    isServiceRequest
                )
            )
        }
        // The transition is applied even if the activity was null when the intent was started; the
        // null-safe call then does nothing.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
    }

    override fun onClaimRaised(
        response: ConsumerClaimRequest?,
        details: ProductDetails?
    ) {
        // A null response or a request ID of 0 both count as failure and only show a toast.
        if (response == null || response.consumerServiceRequestID == 0) {
            activity?.run {
                alrelioToast(
                    getString(R.string.could_not_raise_request),
                    Toast.LENGTH_SHORT,
                    true
                )
            }
        } else {
            // The new request ID is written onto the shared product before the response screen
            // opens.
            product!!.consumerServiceRequestID = response.consumerServiceRequestID
            openClaimResponse(response, details)
        }
    }

    private fun openClaimResponse(response: ConsumerClaimRequest?, details: ProductDetails?) {
        val intent: Intent? =
            activity?.let {
                RaiseRequestResponseActivity.newClaimIntent(
                    it, product, response, source,
                    details, 6, "Raise a Request"
                )
            }
        // The current activity is finished after the response screen starts, so Back doesn't
        // return to the raise flow.
        activity?.run {
            startActivity(intent)
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            finish()
        }
    }

    override fun onRequestRaised(
        response: ConsumerServiceRequest?,
        details: ProductDetails?
    ) {
        // This mirrors onClaimRaised, but handles service requests and opens a different response
        // intent.
        if (response == null || response.consumerServiceRequestID == 0) {
            activity?.run {
                alrelioToast(
                    getString(R.string.could_not_raise_request),
                    Toast.LENGTH_SHORT,
                    true
                )
            }
        } else {
            product!!.consumerServiceRequestID = response.consumerServiceRequestID
            openServiceResponse(response, details)
        }
    }

    private fun openServiceResponse(
        response: ConsumerServiceRequest?,
        details: ProductDetails?
    ) {
        val intent: Intent? =
            activity?.let {
                RaiseRequestResponseActivity.newServiceRequestIntentWithDetails(
                    it, product, response, source,
                    details, 6, "Raise a Request"
                )
            }
        activity?.run {
            startActivity(intent)
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            finish()
        }
    }

    /**
     * Intro pages are shown before nextIntent, and nextIntent opens after them.
     */
    fun startInstructions(details: ProductDetails?, nextIntent: Intent?) {
        val introductions: ArrayList<ClaimIntroduction>? = details?.getClaimIntro()
        // With no intro pages nextIntent is started directly.
        if (details == null || introductions == null || introductions.isEmpty()) {
            // A null nextIntent with no intros just returns. This path applies no transition
            // animation.
            if (nextIntent != null) {
                activity?.startActivity(nextIntent)
            }
            return
        }

        val instructions: ArrayList<Instruction> = ArrayList()
        for (introduction: ClaimIntroduction in introductions) {
            // Each @ADMIN_FEE in an intro's text is replaced with the plan amount, formatted using
            // the plan's country and currency.
            val description: String = introduction.getText()
                .replace(
                    "@ADMIN_FEE", "" +
                            formatCurrency(
                                activity,
                                details.countryID, details.currencyCode,
                                details.planAmount
                            )
                )
            instructions.add(Instruction(introduction.getImage(), description))
        }
        // activity!! throws here if there is no activity, even though the early path above
        // tolerates one.
        activity!!.run {
            startActivity(InstructionsActivity.newIntentWithNext(this, instructions, nextIntent))
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        }
    }

    /**
     * The isClaimRequest flag and the claim arguments go with the bill-document request, so its
     * result can continue the claim rather than a plain repair.
     */
    private fun requestClaim(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        val params: HashMap<String, Any?> = HashMap()
        params["isClaimRequest"] = true
        params["ProductDetail"] = details
        params["InvoiceClaimArguments"] = arguments
        flowController.getBillDocuments(product, params)
    }
}
