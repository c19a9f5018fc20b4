/*
 * Fills one plan row from a PlanDetail carried in a TaggedValue. It sets the header and the
 * HTML-rendered description, and, unless the holder is collapsed, loads the image through the
 * shared Glide RequestManager and fills the formatted price and validity. The Context is taken
 * from the item view once, at construction, and is used only for currency formatting. The
 * chevron's visibility follows a global feature flag, not the row's data.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.config.CurrencyFormatKt;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.base.sdk.util.WordUtils;

import list.holder.BindableViewHolder;

public class VH_SelectPlanDetail extends BindableViewHolder<TaggedValue> {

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

    private final Context context;
    private final RequestManager requestManager;
    /**
     * Starts false and nothing in this class sets it, so by default bind takes the expanded
     * branch; when true, the image, price and duration rows are hidden.
     */
    private boolean collapsed;

    public VH_SelectPlanDetail(View itemView, RequestManager requestManager) {
        super(itemView);
        this.context = itemView.getContext();
        this.requestManager = requestManager;
    }

    @Override
    public void bind(TaggedValue data, int position) {

        PlanDetail feDetail = (PlanDetail) data.getValue();


        tvPlanName.setText(feDetail.getPlanHeader());

        // The description is treated as HTML markup and rendered to styled text before display.
        tvPlanDescription.setText(WordUtils.fromHtml(feDetail.getPlanDescription()));

        if (collapsed) {
            ivPlan.setVisibility(View.GONE);
            tvPlanPrice.setVisibility(View.GONE);
            tvPlanDuration.setVisibility(View.GONE);
        } else {
            // The load runs asynchronously; ivPlan shows the loading animation until the image
            // arrives.
            requestManager.load(feDetail.getPlanImage())
                    .placeholder(R.drawable.loading_animation)
                    .into(ivPlan);
            // The price row shows only for a positive price. For example, 0 hides it and skips
            // setText, so the hidden view keeps whatever text an earlier bind gave it.
            tvPlanPrice.setVisibility(feDetail.getPlanPrice() > 0 ? View.VISIBLE : View.GONE);
            if (feDetail.getPlanPrice() > 0) {
                tvPlanPrice.setText(CurrencyFormatKt.formatCurrency(context, feDetail.getCountryID(), feDetail.getCurrencyCode(), feDetail.getPlanPrice()));
            }
            tvPlanDuration.setText(feDetail.getPlanValidity());
        }
        // Depends only on FeatureFlags.enabled, so every row shows or hides its chevron the same
        // way.
        ivChevron.setVisibility(FeatureFlags.enabled ? View.VISIBLE : View.GONE);
    }
}
