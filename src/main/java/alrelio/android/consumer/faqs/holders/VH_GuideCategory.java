/*
 * Shows a guide category row with its sub-category title, an article count and an optional image.
 * The three-argument bind unwraps the tagged value and formats the count text. It hides the count
 * when the count is not positive, and hides the image when the category has no image URL. Images
 * load through the injected RequestManager with a loading placeholder. Failures are logged, and a
 * loaded image gets a small padding.
 */
package alrelio.android.consumer.faqs.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.faqs.models.GuideCategory;

import list.holder.BindableViewHolder;

public class VH_GuideCategory extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;

    private final RequestManager requestManager;

    public VH_GuideCategory(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
    }

    @Override
    public void bind(TaggedValue model, int position) {

    }

    @Override
    public void bind(TaggedValue model, int position, int itemCount) {
        super.bind(model, position, itemCount);
        if (model.getValue() instanceof GuideCategory) {
            GuideCategory guideCategory = (GuideCategory) model.getValue();
            // A null or empty sub-category shows as empty text.
            String articleTitle = TextUtils.isEmpty(guideCategory.getSubCategory())?"":guideCategory.getSubCategory();
            // Plural only above one: a count of 1 gives "1 Article", 3 gives "3 Articles", and 0
            // gives "0 Article", which the visibility line below then hides.
            String articleCount = guideCategory.getPostCount()+" "+(guideCategory.getPostCount()>1?"Articles":"Article");
            tvFAQTopic.setText(articleTitle);
            tvNumber.setText(articleCount);
            // A count of zero or below hides the count view entirely.
            tvNumber.setVisibility(guideCategory.getPostCount()>0?View.VISIBLE:View.GONE);
            // Without an image URL no load is started, and the visibility line after this block
            // hides the view instead.
            if (!TextUtils.isEmpty(guideCategory.getSubcategoryURL())) {
                requestManager.load(guideCategory.getSubcategoryURL()).
                        placeholder(R.drawable.loading_animation)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Logged, then false lets Glide apply its own failure handling.
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Inset the image once it has loaded
                                ivFAQImage.setPadding(5, 5, 5, 5);
                                // False lets Glide set the drawable into the view.
                                return false;
                            }
                        }).into(ivFAQImage);
            }
            // Tests the same URL again, so a recycled row shows the image only when this category
            // has one.
            ivFAQImage.setVisibility(TextUtils.isEmpty(guideCategory.getSubcategoryURL())?View.GONE:View.VISIBLE);

        }
    }
}
