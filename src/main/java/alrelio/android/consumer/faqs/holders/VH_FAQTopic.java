/*
 * Shows an FAQ topic row: its name and, when the topic has an image URL, an image loaded through
 * the RequestManager passed in by the creator. The three-argument bind unwraps the tagged value
 * and sets the text. It then either starts a load with a loading placeholder or clears the image
 * view. Failed loads are logged, and a finished load adds a small padding around the image.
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
import alrelio.android.consumer.faqs.models.FAQTopic;

import list.holder.BindableViewHolder;

public class VH_FAQTopic extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;

    /**
     * Supplied through the constructor and used for every image load and clear on this holder's
     * image view.
     */
    private final RequestManager requestManager;
    public VH_FAQTopic(View itemView, RequestManager requestManager) {
        super(itemView);
        this.requestManager = requestManager;
    }

    /**
     * Left empty; all rendering happens in the three-argument overload.
     */
    @Override
    public void bind(TaggedValue model, int position) {

    }
    @Override
    public void bind(TaggedValue model, int position, int itemCount) {
        super.bind(model, position, itemCount);
        // Values of any other type leave the row untouched.
        if (model.getValue() instanceof FAQTopic) {
            FAQTopic topic = (FAQTopic) model.getValue();
            tvFAQTopic.setText(topic.getName());
            // With no image URL no request is made, so any pending load is cleared and the
            // recycled ImageView is emptied.
            if (!TextUtils.isEmpty(topic.getImageUrl())) {
                requestManager.load(topic.getImageUrl()).
                        placeholder(R.drawable.loading_animation)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its own failure handling
                                // for the target.
                                AlrelioApp.logException(e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Inset the image once it has loaded
                                ivFAQImage.setPadding(5, 5, 5, 5);
                                // Returning false lets Glide put the drawable into the image view
                                // itself.
                                return false;
                            }
                        }).into(ivFAQImage);
            } else {
                requestManager.clear(ivFAQImage);
                ivFAQImage.setImageDrawable(null);
            }
        }
    }
}
