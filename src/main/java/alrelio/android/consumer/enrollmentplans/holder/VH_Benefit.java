/*
 * Fills a benefit row from a TaggedValue whose value is a SectionData, setting the name text and
 * an image. The image first shows a local drawable resource. When the item also carries a URL, a
 * Glide load through the injected RequestManager replaces it, with a loading placeholder shown
 * meanwhile. Only the three-argument bind does any work; the two-argument overload is empty.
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
import alrelio.android.consumer.data.models.SectionData;

import list.holder.BindableViewHolder;

public class VH_Benefit extends BindableViewHolder<TaggedValue> {
    @BindView(R.id.ivBenefitImage)
    ImageView ivBenefitImage;
    @BindView(R.id.tvBenefitName)
    TextView tvBenefitName;
    /**
     * Supplied by whoever creates the holder. It both clears and starts loads on ivBenefitImage,
     * so all image requests for this row go through it.
     */
    private final RequestManager requestManager;

    public VH_Benefit(View view, RequestManager requestManager) {
        super(view);
        this.requestManager = requestManager;
    }

    /**
     * Left empty, so callers must use the three-argument overload for the row to show anything.
     */
    @Override
    public void bind(TaggedValue taggedValue, int i) {

    }

    @Override
    public void bind(TaggedValue taggedValue, int i, int i1) {
        // The base class binding runs first, before any of this holder's views are touched.
        super.bind(taggedValue, i, i1);
        // Values of any other type leave both views unchanged, which on a recycled holder means
        // the previous row's name and image stay visible.
        if (taggedValue.getValue() instanceof SectionData) {
            SectionData benefit = (SectionData) taggedValue.getValue();
            tvBenefitName.setText(benefit.getText1());
            // Padding is in raw pixels (28 px on each side) and is set again on every bind.
            tvBenefitName.setPadding(28, 28, 28, 28);
            ivBenefitImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            requestManager.clear(ivBenefitImage);
            // getImageNew supplies a resource id that is shown at once, so a row without a URL
            // still has an image.
            ivBenefitImage.setImageResource(benefit.getImageNew());

            String imageUrl = benefit.getImage();
            ivBenefitImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if(!TextUtils.isEmpty(imageUrl)) {
                // A recycled holder with an empty URL keeps the resource above, as any previous
                // request on this target is cleared before it is set. Glide also clears the
                // previous request on this target when a new load starts.
                requestManager
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Load failures are only logged; the placeholder or resource
                                // already set stays in place.
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ivBenefitImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivBenefitImage.setPadding(5, 5, 5, 5);
                                // Returning false lets Glide go on and put the drawable into the
                                // view itself.
                                return false;
                            }
                        })
                        .into(ivBenefitImage);
            }
        }
    }
}
