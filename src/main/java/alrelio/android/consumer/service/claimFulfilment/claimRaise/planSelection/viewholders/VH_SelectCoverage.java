/*
 * Shows one coverage of a sold plan as a list row: the coverage name with an asterisk appended,
 * plus the benefits text. The price, description and image views stay hidden. The view fields are
 * set by VH_SelectCoverage_ViewBinding.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;

public class VH_SelectCoverage extends BindableViewHolder<SoldPlanCoverageDetails> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;
    @BindView(R.id.ivPlan)
    ImageView ivPlan;
    @BindView(R.id.tvPlanDuration)
    TextView tvPlanDuration;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;
    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    public VH_SelectCoverage(View itemView, RequestManager glide, String coverage) {
        super(itemView);
    }

    @Override
    public void bind(SoldPlanCoverageDetails planCoverageDetails, int position) {
        // Price and description are hidden on every bind, so a recycled row never shows them.
        tvPlanPrice.setVisibility(View.GONE);
        tvPlanDescription.setVisibility(View.GONE);
        final boolean hasTitle = !TextUtils.isEmpty(planCoverageDetails.getPlanCoverageDisplayName());
        final boolean hasDescription = !TextUtils.isEmpty(planCoverageDetails.getCoverageBenefitsString());
        tvPlanName.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        // The benefits string is shown in the duration view, not in the description view, which
        // stays hidden.
        tvPlanDuration.setVisibility(hasDescription ? View.VISIBLE : View.GONE);

        if (hasTitle) {
            // For example, a display name of "Screen" is shown as "Screen*".
            tvPlanName.setText(String.format("%s*", planCoverageDetails.getPlanCoverageDisplayName()));
        }
        if (hasDescription) {
            tvPlanDuration.setText(planCoverageDetails.getCoverageBenefitsString());
        }
        // The image view is hidden on every bind, whatever the data.
        ivPlan.setVisibility(View.GONE);
    }
}
