/*
 * Two top-level claim helpers, exposed to Java as static methods of ClaimUtils.
 * buildInvoiceArguments copies IDs and coverage flags from the preferences, product and coverage
 * objects into a new InvoiceForClaimArguments, using 0, 0.0 or false for anything missing.
 * showBottomSheetAction fills a single-button layout and shows it in the activity's shared
 * bottomSheet.
 */
@file:JvmName("ClaimUtils")

package claim

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.alrelio.kaspersky.welratia.R
import app.config.AppHelper
import preferences.ServifyPreferences
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments

fun buildInvoiceArguments(
    alrelioPreferences: ServifyPreferences?,
    productDetails: ProductDetails?,
    consumerProduct: ConsumerProduct?,
    isDecisionMatrixEnabled: Boolean,
    coverageDetails: SoldPlanCoverageDetails?
): InvoiceForClaimArguments {
    val invoiceForClaimArguments = InvoiceForClaimArguments()
    invoiceForClaimArguments.apply {
        // A non-null consumerID from preferences wins; the consumer product's ID is used next,
        // then 0.
        consumerID = alrelioPreferences?.consumerID() ?: (consumerProduct?.getConsumerID() ?: 0)
        consumerProductID = consumerProduct?.getConsumerProductID() ?: 0
        serviceTypeID = 10
        soldPlanID = productDetails?.getSoldPlanID() ?: 0
        planID = productDetails?.planID ?: 0
        // Approval is required unless the selected coverage sets skipClaimApproval to true; a null
        // product, coverage or flag yields false, which negates to true.
        isClaimApprovalRequired =
            !(productDetails?.selectedSoldPlanCoverage?.skipClaimApproval ?: false)
        planCoverageID = productDetails?.selectedSoldPlanCoverage?.planCoverageID ?: 0
        soldPlanCoverageID = productDetails?.selectedSoldPlanCoverage?.soldPlanCoverageID ?: 0
        isRequiresClaimForm = productDetails?.selectedSoldPlanCoverage?.requiresClaimForm ?: false
        isRequiresIssueSelection =
            productDetails?.selectedSoldPlanCoverage?.requiresIssueSelection ?: false
        // The explicit this is needed because the parameter shadows the property of the same name.
        isDecisionMatrixEnabled.also { this.isDecisionMatrixEnabled = it }
        sumInsured = coverageDetails?.soldPlanclaimDetails?.sumInsured ?: 0.0
    }
    return invoiceForClaimArguments
}

/**
 * Runs only for a non-null activity that is not finishing, since a null activity makes the
 * comparison false; the layout is inflated without a parent, hence the suppression.
 */
@SuppressLint("InflateParams")
fun showBottomSheetAction(
    activity: BaseActivity?,
    title: String?,
    subTitle: String?,
    bottomSheetAction: String?,
    description: String?,
    onBottomSheetActionListener: Runnable?
) {
    if (activity?.isFinishing == false) {
        val inflater = LayoutInflater.from(activity)
        val layoutView = inflater.inflate(R.layout.bottomsheet_single_action, null, false)
        val tvBottomSheetTitle = layoutView.findViewById<TextView>(R.id.tvBottomSheetTitle)
        val tvBottomSheetSubTitle = layoutView.findViewById<TextView>(R.id.tvBottomSheetSubTitle)
        val tvBottomSheetDescription =
            layoutView.findViewById<TextView>(R.id.tvBottomSheetDescription)
        val btnDone = layoutView.findViewById<Button>(R.id.btnDone)
        // A null text is written as "" but its view stays visible, e.g. title = null gives null ==
        // true, which is false, negated to visible.
        bottomSheetAction?.also { btnDone.text = it } ?: kotlin.run { btnDone.text = "" }
        title?.also { tvBottomSheetTitle.text = it } ?: kotlin.run { tvBottomSheetTitle.text = "" }
        subTitle?.also { tvBottomSheetSubTitle.text = it } ?: kotlin.run { tvBottomSheetSubTitle.text = "" }
        description?.also { tvBottomSheetDescription.text = it } ?: kotlin.run { tvBottomSheetDescription.text = "" }

        // Only an empty (non-null) text hides its view
        tvBottomSheetTitle.isVisible = (title?.isEmpty() == true).not()
        tvBottomSheetSubTitle.isVisible = (subTitle?.isEmpty() == true).not()
        tvBottomSheetDescription.isVisible = (description?.isEmpty() == true).not()

        // The sheet is dismissed before the callback, so the callback may reuse
        // activity.bottomSheet.
        btnDone.setOnClickListener {
            activity.bottomSheet?.dismiss()
            onBottomSheetActionListener?.run()
        }
        // Content must be set before the window layout and show calls; if bottomSheet is null,
        // nothing appears.
        activity.bottomSheet?.setContentView(layoutView)
        AppHelper.setDialogWindowLayout(activity, activity.bottomSheet?.window)
        activity.bottomSheet?.show()
    }
}
