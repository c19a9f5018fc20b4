/*
 * Shows a guide post row: the three-argument bind unwraps the tagged value and puts the post's
 * title into the question text view.
 */
package alrelio.android.consumer.faqs.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.faqs.models.GuidePost;

import list.holder.BindableViewHolder;

public class VH_GuidePost extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_GuidePost(View itemView) {
        super(itemView);
    }

    /**
     * Left empty; the three-argument overload does the rendering.
     */
    @Override
    public void bind(TaggedValue model, int position) {

    }

    @Override
    public void bind(TaggedValue model, int position, int itemCount) {
        super.bind(model, position, itemCount);
        // Values of another type leave the previous text in place.
        if (model.getValue() instanceof GuidePost) {
            GuidePost guidePost = (GuidePost) model.getValue();
            // A null or empty title is shown as empty text.
            tvFAQQuestion.setText(TextUtils.isEmpty(guidePost.getPostTitle())?"":guidePost.getPostTitle());
        }
    }
}
