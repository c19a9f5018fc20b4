/*
 * Binds one owned consumer product into a recycled list card showing its thumbnail, name and brand
 * labels, warranty badge, repair status and active plan coverage. The device's product unique id
 * and downloaded key are read once at construction and compared with each product to tell whether
 * the card is the current device. bind stores the product and then runs the thumbnail, label,
 * warranty, repair and coverage steps, each of which resets the views it owns. Because holders are
 * reused, every step sets both the shown and the hidden state.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.config.AppHelper;
import app.config.DeviceInfo;
import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.base.sdk.util.ActivityUtilsKt;

import com.bumptech.glide.load.DataSource;

public class VH_ConsumerProduct extends BindableViewHolder<TaggedValue> {

    /**
     * Taken from the item view and used for string, color and dimension lookups.
     */
    private final Context context;

    /*--- VIEW REFERENCES START----*/
    @BindView(R.id.cvConsumerProduct)
    CardView cvConsumerProduct;
    @BindView(R.id.ivProductThumbnail)
    ImageView ivProductThumbnail;
    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;
    @BindView(R.id.tvUnderProtect)
    TextView tvUnderProtect;
    @BindView(R.id.tvUnderSecure)
    TextView tvUnderSecure;
    @BindView(R.id.tvInRepair)
    TextView tvInRepair;
    @BindView(R.id.tvInWarranty)
    TextView tvInWarranty;
    @BindView(R.id.llInRepair)
    LinearLayout llInRepair;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    /*--- VIEW REFERENCES END----*/

    /*----VALUES START-----*/
    private final RequestManager requestManager;
    /**
     * Replaced on every bind; all the private bind steps read it.
     */
    private ConsumerProduct product;
    /**
     * Together with downloadedDeviceKey, identifies the phone running the app; both are fixed for
     * the life of the holder.
     */
    private final String productUniqueId;
    private final String downloadedDeviceKey;
    /*----VALUES END-----*/

    public VH_ConsumerProduct(View view, BaseActivity activity, RequestManager requestManager) {
        super(view);
        this.context = view.getContext();
        this.requestManager = requestManager;
        this.productUniqueId = DeviceInfo.getInstance(activity).getProductUniqueId();
        this.downloadedDeviceKey = DeviceInfo.getInstance(activity).getDownloadedDeviceKey();
    }

    /**
     * measure(0, 0) uses unspecified specs, so the widths are the texts' natural widths.
     */
    private void adjustRepairLayout() {
        tvInRepair.measure(0, 0);
        tvInWarranty.measure(0, 0);
        int repairTextWidth = tvInRepair.getMeasuredWidth();
        int forwardWidth = repairTextWidth + context.getResources().getDimensionPixelSize(R.dimen._116dp);
        int screenWidth = ActivityUtilsKt.getScreenWidth();
        // For example, a 1080 px screen, a 200 px repair text and a 300 px dimension leave 580 px;
        // a 600 px warranty text then stacks the row vertically.
        int availableWidth = screenWidth - forwardWidth;
        int warrantyTextMeasuredWidth = tvInWarranty.getMeasuredWidth();
        if (warrantyTextMeasuredWidth > availableWidth) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        } else {
            llInRepair.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Any of these flags forces the vertical layout, whatever the width.
        if(FeatureFlags.stackedRepairStatus || FeatureFlags.verticalRepairStatus || FeatureFlags.compactRepairStatus) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void loadThumbnail() {
        String thumbnailUrl = product.getConsumerProductImageUrl();
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            // CENTER_INSIDE applies while the loading placeholder shows; the ready callback
            // switches to FIT_CENTER for the real image.
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            requestManager.load(thumbnailUrl)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure in its default way.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Returning false lets Glide still place the image into the view.
                            return false;
                        }
                    })
                    .into(ivProductThumbnail);
        } else {
            // Clearing the request stops an earlier product's image from loading into this
            // recycled view.
            requestManager.clear(ivProductThumbnail);
            ivProductThumbnail.setImageDrawable(null);
        }
    }

    /**
     * Used only for the current device. With a tag, the tag is the title and details read "this
     * device" text plus the brand; otherwise the "this device" text becomes the title and the
     * brand the details.
     */
    private void bindDeviceDetails() {
        if (!TextUtils.isEmpty(product.getTagName())) {
            tvDeviceTag.setText(product.getTagName());
            // A brand is appended unless its name equals one specific brand, which is left out in
            // this branch.
            if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                tvDeviceDetails.setText(String.format("%s, %s"
                        , String.format(context.getString(R.string.this_device), product.getConsumerProductName())
                        , product.getBrand().getBrandName()));
            } else {
                tvDeviceDetails.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));
            }
            tvDeviceDetails.setVisibility(View.VISIBLE);
        } else {
            tvDeviceTag.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));
            // This branch shows any non-null brand name, including the one skipped above.
            if (product.getBrand() != null && product.getBrand().getBrandName() != null) {
                tvDeviceDetails.setText(product.getBrand().getBrandName());
                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceDetails.setVisibility(View.GONE);
            }
        }
    }

    private void bindDeviceLabels() {
        // The card counts as the current device when either identifier matches case-insensitively;
        // an empty value on either side never matches.
        if (!TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(this.productUniqueId)
                && product.getProductUniqueID().equalsIgnoreCase(this.productUniqueId)) {
            bindDeviceDetails();
        } else if (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(this.downloadedDeviceKey)
                && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(this.downloadedDeviceKey)) {
            bindDeviceDetails();
        } else {
            // Other devices use the same layout without the "this device" wording, and they leave
            // out the excluded brand in both branches.
            if (!TextUtils.isEmpty(product.getTagName())) {
                tvDeviceTag.setText(product.getTagName());
                if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                    tvDeviceDetails.setText(String.format("%s, %s", product.getConsumerProductName(), product.getBrand().getBrandName()));
                } else {
                    tvDeviceDetails.setText(product.getConsumerProductName());
                }
                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceTag.setText(product.getConsumerProductName());
                if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                    tvDeviceDetails.setText(product.getBrand().getBrandName());
                    tvDeviceDetails.setVisibility(View.VISIBLE);
                } else {
                    tvDeviceDetails.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindRepairStatus() {
        // Text and color are reset first because a state-name binding on a reused holder leaves
        // its own values.
        tvInRepair.setText(context.getString(R.string.in_repair_dot));
        tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.in_repair));
        // A trackable request with a positive id shows the default in-repair text.
        if (product.isShowTrackRequest() && product.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(product.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            // The state name is shown in the general text color after a bullet.
            tvInRepair.setText(String.format("\u2022 %s", product.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }
        // Runs after the text is set, so the measurement uses this product's repair text.
        adjustRepairLayout();
    }

    private void bindCoverage() {
        // Both badges start hidden; in this method only tvUnderProtect is filled.
        tvUnderProtect.setVisibility(View.GONE);
        tvUnderSecure.setVisibility(View.GONE);

        if (product.getProductDetails() != null) {
            StringBuilder sb = new StringBuilder();

            for (ProductDetails details : product.getProductDetails()) {
                if (AppHelper.isActivePlan(details)) {
                    // Only active plans of these four types count; each adds one line, so two
                    // plans give "line1\nline2".
                    if (details.getPlanType().equals("Protect") || details.getPlanType().equals("Secure") || details.getPlanType().equals("Buyback") || details.getPlanType().equals("Custom")) {

                        tvUnderProtect.setVisibility(View.VISIBLE);
                        if (sb.length() > 0)
                            sb.append("\n");
                        sb.append(String.format(context.getString(R.string.covered_under_dot), details.getPlanHeader()));
                    }
                }
            }
            tvUnderProtect.setText(sb);
        }
    }

    private void bindWarranty() {
        // The badge shows only when the product is under warranty and no warranty type is set.
        if (TextUtils.isEmpty(product.getWarrantyType()) && product.IsUnderWarranty()) {
            tvInWarranty.setVisibility(View.VISIBLE);
        } else {
            tvInWarranty.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(TaggedValue value, int position) {
        //do nothing
    }

    @Override
    public void bind(TaggedValue value, int position, int parentPosition) {
        super.bind(value, position, parentPosition);

        // A null value skips every step, and the card keeps its previous content.
        product = (ConsumerProduct) value.getValue();

        if (product != null) {

            loadThumbnail();

            bindDeviceLabels();

            bindWarranty();

            bindRepairStatus();

            bindCoverage();
        }
    }
}
