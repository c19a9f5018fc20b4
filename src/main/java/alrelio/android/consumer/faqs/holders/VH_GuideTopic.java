/*
 * Shows a guide topic row with a name, run through WordUtils.fromHtml, and an optional image. The
 * three-argument bind unwraps the tagged value and sets the text. When the topic has an image URL,
 * it starts a load through the injected RequestManager. When there is no URL, it hides the image
 * view. Failed loads are logged, and a loaded image gets a small padding.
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
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.base.sdk.util.WordUtils;

import list.holder.BindableViewHolder;

public class VH_GuideTopic extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;

    /**
     * Given by the creator and used for this holder's image loads.
     */
    private final RequestManager requestManager;
    public VH_GuideTopic(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
    }

    /**
     * Left empty; rendering happens only in the three-argument overload.
     */
    @Override
    public void bind(TaggedValue model, int position) {

    }

    @Override
    public void bind(TaggedValue model, int position, int itemCount) {
        super.bind(model, position, itemCount);
        if (model.getValue() instanceof GuideTopic) {
            GuideTopic guideTopic = (GuideTopic) model.getValue();
            // WordUtils.fromHtml is called only for a non-empty name; a null or empty name shows
            // as empty text.
            tvFAQTopic.setText(TextUtils.isEmpty(guideTopic.getName())? "": WordUtils.fromHtml(guideTopic.getName()));
            if (!TextUtils.isEmpty(guideTopic.getImageUrl())) {
                requestManager.load(guideTopic.getImageUrl())
                .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Logged, then false leaves the failure to Glide's own handling.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Inset the image once it has loaded
                            ivFAQImage.setPadding(5, 5, 5, 5);
                            // False lets Glide place the drawable into the image view.
                            return false;
                        }
                    }).into(ivFAQImage);
            }
            // Visibility follows the same URL test, so the view is shown only when a load was
            // started.
            ivFAQImage.setVisibility(TextUtils.isEmpty(guideTopic.getImageUrl())?View.GONE:View.VISIBLE);
        }
    }
}
