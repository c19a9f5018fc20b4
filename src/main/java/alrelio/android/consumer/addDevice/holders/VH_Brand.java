/*
 * Shows a Brand held in a TaggedValue as a list row, with the brand name and a logo loaded by
 * Glide. While loading, the image sits at padding 28 and CENTER_INSIDE around the placeholder;
 * after a successful load it switches to FIT_CENTER with padding 5. VH_Brand_ViewBinding fills the
 * view fields.
 */
package alrelio.android.consumer.addDevice.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import alrelio.android.consumer.data.models.Brand;

import list.holder.BindableViewHolder;

public class VH_Brand extends BindableViewHolder<TaggedValue> {

    private final RequestManager requestManager;
    private Brand brand;
    @BindView(R.id.ivBrandImage) ImageView ivModel;
    @BindView(R.id.tvBrandName) TextView tvModel;
    @BindView(R.id.rlBrandHolder) RelativeLayout rlHolder;

    public VH_Brand(View view, RequestManager requestManager) {
        super(view);
        this.requestManager = requestManager;
    }

    /**
     * Does nothing; rows are bound through the positional overload below.
     */
    @Override
    public void bind(TaggedValue modelValue, int itemsCount) {

    }
    @Override public void bind(TaggedValue modelValue, int itemsCount, int pos) {
        super.bind(modelValue, itemsCount,pos);
        // A value that is not a Brand skips every update, so a recycled row keeps its earlier
        // content.
        if(modelValue.getValue() instanceof Brand){
            brand = (Brand) modelValue.getValue();
            tvModel.setText(brand.getBrandName());
            // Reset on every bind because a recycled row may still have the padding 5 and
            // FIT_CENTER left by an earlier successful load.
            ivModel.setPadding(28,28,28,28);
            String imageUrl = brand.getBrandUrl();
            ivModel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if(!TextUtils.isEmpty(imageUrl)){
                requestManager.load(imageUrl).
                     placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivModel.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivModel.setPadding(5,5,5,5);
                            // Returning false lets Glide still set the drawable into the view.
                            return false;
                        }
                        @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The failure is only logged; returning false leaves Glide's own
                            // failure handling in place.
                            AlrelioApp.logException(e);
                            return false;
                        }
                    }).into(ivModel);
            } else {
                // Clearing cancels any pending load on this recycled view so an earlier logo can't
                // arrive later; the shown image is then removed.
                requestManager.clear(ivModel);
                ivModel.setImageDrawable(null);
            }
        }
    }
}
