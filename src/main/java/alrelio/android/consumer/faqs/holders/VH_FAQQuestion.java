/*
 * Shows an FAQ question's name in a list row. The three-argument bind runs the base-class bind,
 * unwraps the tagged value and writes the question's name into the text view that the view binding
 * fills in.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.faqs.models.FAQQuestion;

import list.holder.BindableViewHolder;

public class VH_FAQQuestion extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_FAQQuestion(View itemView) {
        super(itemView);
    }

    /**
     * Left empty, so a caller that uses only this overload leaves the row unchanged.
     */
    @Override
    public void bind(TaggedValue model, int position) {

    }

    @Override
    public void bind(TaggedValue model, int position, int itemCount) {
        super.bind(model, position, itemCount);
        // A value of any other type, or a null value, leaves the text as it was.
        if (model.getValue() instanceof FAQQuestion) {
            FAQQuestion question = (FAQQuestion) model.getValue();
            tvFAQQuestion.setText(question.getName());
        }
    }
}
