/*
 * Shows a ProductSubCategory as a list row: its name, plus an image loaded by Glide at
 * CENTER_INSIDE around a placeholder and switched to FIT_CENTER once it loads. Unlike the
 * TaggedValue holders, it binds its own views with ButterKnife in the constructor and does its
 * work in the two-argument bind. Load failures are only logged.
 */
package alrelio.android.consumer.addDevice.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ProductSubCategory;

import list.holder.BindableViewHolder;

public class VH_SubCategory extends BindableViewHolder<ProductSubCategory> {

    private final RequestManager requestManager;
    @BindView(R.id.ivSubcategoryImage) ImageView ivSubcategoryImage;
    @BindView(R.id.tvSubcategoryName) TextView tvSubcategoryName;
    @BindView(R.id.rlSubcategory) RelativeLayout rlSubcategory;

    public VH_SubCategory(View view, RequestManager requestManager) {
        super(view);
        this.requestManager = requestManager;
        // Binding here means the view fields are set before the first bind call.
        ButterKnife.bind(this,view);
    }

    @Override
    public void bind(ProductSubCategory model, int itemsCount) {
        tvSubcategoryName.setText(model.getProductSubCategory());
        // Reset on each bind because a recycled row may keep FIT_CENTER from an earlier load.
        ivSubcategoryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String imageUrl = model.getSubCategoryImageUrl();
        // An empty or null URL skips the load and clears whatever image the recycled view last
        // showed.
        if(!TextUtils.isEmpty(imageUrl)){
            requestManager.load(imageUrl).
                    placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            // Returning false leaves Glide's default failure handling in place.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Only the scale type changes; padding stays as the layout set it.
                            ivSubcategoryImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }
                    }).into(ivSubcategoryImage);
        } else {
            requestManager.clear(ivSubcategoryImage);
            ivSubcategoryImage.setImageDrawable(null);
        }
    }
}
