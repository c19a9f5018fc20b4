/*
 * Callbacks for the claim-raising flow, carrying coverage, invoice, routing and eligibility
 * results along with the product details they apply to. ClaimRaisePresenter implements this
 * interface and passes itself into its ClaimPresenter. Every parameter is nullable, so
 * implementations must handle missing values.
 */
package claim

import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments

interface ClaimFlowListener {
    fun onCoverageChecked(
        planCoverageDetails: SoldPlanCoverageDetails?,
        details: ProductDetails?, bHideDismiss: Boolean
    )

    fun onInvoiceAttached(
        list: ArrayList<AttachFile>?, bInvoiceAvailable: Boolean?,
        details: ProductDetails?, arguments: InvoiceForClaimArguments?
    )

    /**
     * Both arguments and the listener are passed on so that whatever the routing raises can report
     * back to the given ClaimRequestListener.
     */
    fun routeClaimApproval(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        listener: ClaimRequestListener?
    )

    fun onEligibilityChecked(
        eligibility: CheckEligibility?,
        details: ProductDetails?
    )
}
