/*
 * Binds a ConsumerProduct into a repair-tracking card. A product id of 0 marks an empty card,
 * which shows a fixed image and message and hides the brand, footer, reference and arrow.
 * Otherwise the card shows status, reference, product name and brand, loads the product image
 * through Glide, and reports clicks with the bound product and position to the ItemClickListener.
 * Only the three-argument bind does any work.
 */
package alrelio.android.consumer.home.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.util.Optional;

import com.bumptech.glide.load.DataSource;

import list.holder.BindableViewHolder;
import list.holder.ItemClickListener;

public class VH_TrackRepair extends BindableViewHolder {

    @BindView(R.id.ivTrackImage)
    ImageView ivTrackImage;

    @BindView(R.id.tvTrackProductName)
    TextView tvTrackProductName;

    @BindView(R.id.tvTrackBrand)
    TextView tvTrackBrand;

    @BindView(R.id.rlTrackRepairHolder)
    RelativeLayout rlTrackRepairHolder;

    @BindView(R.id.llTrackHeader)
    LinearLayout llTrackHeader;

    @BindView(R.id.llTrackFooter)
    LinearLayout llTrackFooter;

    @BindView(R.id.tvReferenceID)
    TextView tvReferenceID;

    @BindView(R.id.tvTrackStatusDetail)
    TextView tvTrackStatusDetail;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final ItemClickListener clickListener;
    private final RequestManager requestManager;

    /**
     * Taken from the item view and used to resolve the reference id format string.
     */
    private Context context;
    /**
     * The last bound product; handleClick reads it, so a click reports the item this holder shows
     * now.
     */
    private ConsumerProduct product;

    public VH_TrackRepair(View itemView, ItemClickListener clickListener, RequestManager requestManager) {
        super(itemView, clickListener);
        this.clickListener = clickListener;
        this.requestManager = requestManager;
        this.context = itemView.getContext();
    }

    @Override
    public void bind(Object object, int layoutType) {

    }

    @Override
    public void bind(Object object, int layoutType, int position) {
        super.bind(object, layoutType, position);
        product = (ConsumerProduct) object;
        // A consumer product id of 0 takes the empty-card branch below.
        if (product.getConsumerProductID() != 0) {
            tvTrackBrand.setVisibility(View.VISIBLE);
            llTrackFooter.setVisibility(View.VISIBLE);
            tvReferenceID.setVisibility(View.VISIBLE);
            ivForward.setVisibility(View.VISIBLE);
            // The status falls back in order: display text, then alternate display text, then the
            // raw status. For example, an empty display text with alternate "In repair" shows "In
            // repair"; if both are empty, getStatus() is shown.
            String Status = "";

            if (product.getConsumerServiceRequest() != null) {
                if (product.getConsumerServiceRequest().getDisplayInfo() != null) {
                    if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
                        Status = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
                    } else if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())) {
                        Status = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
                    }
                }

                if (TextUtils.isEmpty(Status)) {
                    Status = product.getConsumerServiceRequest().getStatus();
                }
                // When the reference id is empty, tvReferenceID is left as it was.
                if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getReferenceID())) {
                    // The reference id is put into the placeholder of the track_reference_id
                    // string.
                    tvReferenceID.setText(
                            String.format(context.getString(R.string.track_reference_id), product.getConsumerServiceRequest().getReferenceID())
                    );
                }
            }

            tvTrackStatusDetail.setText(Status);


            if (product.getProduct() != null) {
                tvTrackProductName.setText(Optional.orElse(product.getProduct().getProductName(), "").get());
                tvTrackProductName.setMaxLines(1);
            }

            // The else branch sets empty text, so a recycled holder never shows the brand of the
            // item it held before.
            if ((product.getBrand() != null) && !TextUtils.isEmpty(product.getBrand().getBrandName())) {
                tvTrackBrand.setText(Optional.orElse(product.getBrand().getBrandName(), "").get());
            } else {
                tvTrackBrand.setText("");
            }

            // Reset on each bind because an earlier successful load may have left FIT_CENTER. With
            // CENTER_INSIDE the placeholder and error drawables are shown at their own size.
            ivTrackImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String Url = product.getConsumerProductImageUrl();
            // With an empty URL no request is made and the image view is not changed.
            if (!TextUtils.isEmpty(Url)) {
                requestManager.load(Url)
                        .placeholder(R.drawable.loading_animation)
                        .error(R.drawable.bg_border_dark_gray)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on and show the error drawable
                                // after the failure is logged.
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only a successfully loaded image is scaled to fit the view.
                                ivTrackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // Returning false lets Glide set the drawable on the target
                                // itself.
                                return false;
                            }
                        }).into(ivTrackImage);
            }
            // The lambda captures the position of this bind, which is the position handleClick
            // reports.
            View.OnClickListener onClickListener = v -> handleClick(position, v);
            rlTrackRepairHolder.setOnClickListener(onClickListener);
        } else {
            // Views hidden here are made visible again when a recycled holder is later bound to a
            // real product.
            tvTrackBrand.setVisibility(View.GONE);
            // Only the image is changed here; the scale type keeps whatever value the holder last
            // had.
            ivTrackImage.setImageResource(R.drawable.no_claim);
            llTrackFooter.setVisibility(View.GONE);
            tvReferenceID.setVisibility(View.GONE);
            ivForward.setVisibility(View.GONE);
            tvTrackProductName.setText(R.string.empty_track_request_card_message);
        }

    }

    /**
     * Reports the product field, which holds the product from the latest bind.
     */
    private void handleClick(int position, View v) {
        clickListener.onItemClick(v, product, position);
    }
}
