/*
 * Shows one product or plan as a row from a TaggedValue holding ProductDetails. The row has a
 * title, an HTML description and an image. The image is loaded from a URL through Glide or taken
 * from a local drawable. Duration and price views are always hidden. The claimRaise flag, given at
 * construction, changes the title wording for plans with a non-zero id.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import list.holder.BindableViewHolder;

import app.onboarding.TaggedValue;

import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.base.sdk.util.WordUtils;

public class VH_SelectProductDetail extends BindableViewHolder<TaggedValue> {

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

    private RequestManager requestManager;
    private Context context;
    private boolean claimRaise;

    public VH_SelectProductDetail(View itemView, RequestManager glide, boolean claimRaise) {
        super(itemView);
        context = itemView.getContext();
        requestManager = glide;
        this.claimRaise = claimRaise;
    }

    @Override
    public void bind(TaggedValue taggedValue, int position) {
        // A value that is not a ProductDetails throws ClassCastException here.
        ProductDetails productDetails = (ProductDetails) taggedValue.getValue();
        tvPlanDuration.setVisibility(View.GONE);
        tvPlanPrice.setVisibility(View.GONE);
        boolean imagePresent = !TextUtils.isEmpty(productDetails.getPlanImage());
        final boolean hasTitle = !TextUtils.isEmpty(productDetails.getPlanName());
        final boolean hasDescription = !TextUtils.isEmpty(productDetails.getPlanDescription());

        tvPlanName.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        tvPlanDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        ivPlan.setVisibility(imagePresent ? View.VISIBLE : View.GONE);

        if (hasTitle) {
            // With claimRaise set and a plan id other than 0, the name goes into the claim_under
            // format. Otherwise the bare name is shown.
            if (claimRaise && productDetails.getPlanID() != 0)
                tvPlanName.setText(String.format(context.getString(R.string.claim_under), productDetails.getPlanName()));
            else tvPlanName.setText(productDetails.getPlanName());
        }
        if (hasDescription) {
            tvPlanDescription.setText(WordUtils.fromHtml(productDetails.getPlanDescription()));
        }
        // The height is reset to plan_img_size on every bind. A row recycled from the local-image
        // case, which shrinks it to _40dp, thus gets the full size back.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPlan.getLayoutParams();
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.plan_img_size);
        if (imagePresent) {
            requestManager.load(productDetails.getPlanImage())
                    .placeholder(R.drawable.loading_animation).into(ivPlan);
        } else {
            // Without a URL, a local drawable id above 0 is shown at the smaller height unless
            // legacyMode is on. This undoes the GONE that was set earlier from imagePresent.
            if (productDetails.getLocalImage() > 0 && !FeatureFlags.legacyMode ) {
                layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._40dp);
                ivPlan.setVisibility(View.VISIBLE);
                ivPlan.setImageResource(productDetails.getLocalImage());
            }else {
                ivPlan.setVisibility(View.GONE);
            }
        }
    }
}
