/*
 * Fills a device row from a TaggedValue holding a ConsumerProduct: an optional tag, the product
 * name, the brand name, a thumbnail and a forward arrow. Each text view is explicitly shown or
 * hidden on every bind, so a recycled row does not keep the previous device's text. The thumbnail
 * is loaded with Glide from the product subcategory's image URL; an empty URL clears the view
 * instead. Only the three-argument bind does anything.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;

import list.holder.BindableViewHolder;

public class VH_Devices extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.ivProductThumbnail)
    ImageView ivProductThumbnail;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @BindView(R.id.tvDeviceNameBig)
    TextView tvDeviceNameBig;
    @BindView(R.id.tvDeviceNameSmall)
    TextView tvDeviceNameSmall;
    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;
    /**
     * Supplied by the creator. It is used both to load into ivProductThumbnail and to clear it
     * when there is no URL.
     */
    private final RequestManager requestManager;

    public VH_Devices(View view, RequestManager requestManager) {
        super(view);
        this.requestManager = requestManager;
    }

    /**
     * Empty on purpose of this holder's flow; only the three-argument overload binds the row.
     */
    @Override
    public void bind(TaggedValue taggedValue, int i) {
    }

    @Override
    public void bind(TaggedValue taggedValue, int i, int i1) {
        super.bind(taggedValue, i, i1);
        // A non-null value of any other type throws ClassCastException here. A null value skips
        // everything below and leaves the previous contents.
        ConsumerProduct consumerProduct = (ConsumerProduct)taggedValue.getValue();
        if (consumerProduct != null) {
            if(!TextUtils.isEmpty(consumerProduct.getTagName())){
                tvDeviceTag.setVisibility(View.VISIBLE);
                tvDeviceTag.setText(consumerProduct.getTagName());
            } else {
                tvDeviceTag.setVisibility(View.GONE);
            }
            // getProduct() and getProductSubCategory() must be non-null, as both are dereferenced
            // without checks.
            if(!TextUtils.isEmpty(consumerProduct.getProduct().getProductName())){
                // The tag decides which name view is used. With tag "New" and name "Phone", the
                // small view shows "Phone" and the big one is hidden. With no tag, the big view
                // shows it instead.
                if(!TextUtils.isEmpty(consumerProduct.getTagName())) {
                    tvDeviceNameSmall.setVisibility(View.VISIBLE);
                    tvDeviceNameBig.setVisibility(View.GONE);
                    tvDeviceNameSmall.setText(consumerProduct.getProduct().getProductName());
                } else {
                    tvDeviceNameBig.setVisibility(View.VISIBLE);
                    tvDeviceNameSmall.setVisibility(View.GONE);
                    tvDeviceNameBig.setText(consumerProduct.getProduct().getProductName());
                }
            } else {
                // An empty product name hides both name views, whatever the tag.
                tvDeviceNameBig.setVisibility(View.GONE);
                tvDeviceNameSmall.setVisibility(View.GONE);
            }
            // The brand name goes into the details line, which is hidden when the brand is empty.
            if(!TextUtils.isEmpty(consumerProduct.getBrandName())) {
                tvDeviceDetails.setVisibility(View.VISIBLE);
                tvDeviceDetails.setText(consumerProduct.getBrandName());
            } else {
                tvDeviceDetails.setVisibility(View.GONE);
            }
            String imageUrl = consumerProduct.getProductSubCategory().getImageUrl();
            // The scale type is reset before any load so a recycled view does not keep FIT_CENTER
            // from a previous device's image.
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if(!TextUtils.isEmpty(imageUrl)) {
                requestManager
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Failures are only logged; returning false lets Glide finish
                                // handling the failure on the target.
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A loaded image switches to FIT_CENTER with 5 px padding;
                                // returning false still lets Glide set the drawable.
                                ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivProductThumbnail.setPadding(5, 5, 5, 5);
                                return false;
                            }
                        })
                        .into(ivProductThumbnail);
            } else {
                // The pending request is cleared first so a late result from a previous bind
                // cannot land here, then the old image is removed.
                requestManager.clear(ivProductThumbnail);
                ivProductThumbnail.setImageDrawable(null);
            }
            // The forward arrow is shown for every non-null product and is never hidden by this
            // holder.
            ivForward.setVisibility(View.VISIBLE);
        }
    }
}
