/*
 * Fills one plan row of a list from a PlanDetail: the background, the title, a coloured status
 * line and two optional texts. The view fields are set by VH_ClaimPlan_ViewBinding from the row
 * view, and bind needs them set first. The status line is chosen by the integer from
 * PlanUtils.getStatusOrDefault. The colour of a valid plan depends on two FeatureFlags switches.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.insurance.models.PlanDetail;

import app.config.DateFormats;
import app.config.PlanUtils;

public class VH_ClaimPlan extends BindableViewHolder<PlanDetail> {

    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;
    @BindView(R.id.tvPlanStatus)
    TextView tvPlanStatus;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    /**
     * Taken once from the row view in the constructor, then reused on every bind for colours,
     * strings and the date format.
     */
    private Context context;

    public VH_ClaimPlan(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * colorId is a colour resource id, not a packed colour value; ContextCompat turns it into a
     * colour against the row's context.
     */
    private void setPlanStatus(String status, int colorId) {
        tvPlanStatus.setTextColor(ContextCompat.getColor(context, colorId));
        tvPlanStatus.setText(status);
    }

    @Override
    public void bind(PlanDetail planDetail, int position) {
        // A plan for which PlanUtils.isRepairAvailable is false gets the disabled background
        // colour, and any other plan gets white.
        rlPlanContainer.setBackgroundColor(ContextCompat.getColor(context, PlanUtils.isRepairAvailable(planDetail) ? R.color.white : R.color.disable_color));
        // A plan id of 0 shows the header as is. Any other id puts the header into the %s of the
        // repair_under format string.
        tvPlanName.setText(planDetail.getPlanID() == 0 ? planDetail.getPlanHeader(): String.format(context.getString(R.string.repair_under), planDetail.getPlanHeader()));

        // status codes as returned by PlanUtils.getStatusOrDefault; other codes leave the status untouched
        switch (PlanUtils.getStatusOrDefault(planDetail)) {
            case -2:
            case 0:
                setPlanStatus(context.getString(R.string.plan_not_active), R.color.red);
                break;
            // Codes 1 and 2 share one branch, which formats the validity date as two-digit day,
            // short month name and four-digit year inside the valid_till string.
            case 1:
            case 2:
                // The colour for a valid plan depends on the flags: legacyMode wins over
                // newLayout, and alrelioGreen is the default.
                setPlanStatus(context.getString(R.string.valid_till,
                        DateFormats.formatDate(planDetail.getValidityDate(), "dd MMM yyyy", context)),
                        FeatureFlags.legacyMode ? R.color.unselect_color:
                                FeatureFlags.newLayout ? R.color.colorPrimary : R.color.alrelioGreen);
                break;
            case -7:
                setPlanStatus(context.getString(R.string.plan_not_eligible_for_claim), R.color.red);
                break;
        }

        // TextUtils.isEmpty treats null as empty, so a null or empty text hides its view and the
        // view keeps its old text. Both optional texts follow this rule.
        if (!TextUtils.isEmpty(planDetail.getPlanDescription())) {
            tvPlanDescription.setText(planDetail.getPlanDescription());
            tvPlanDescription.setVisibility(View.VISIBLE);
        } else tvPlanDescription.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(planDetail.getPlanDisplayInformation())) {
            tvDescription.setText(planDetail.getPlanDisplayInformation());
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }
}
