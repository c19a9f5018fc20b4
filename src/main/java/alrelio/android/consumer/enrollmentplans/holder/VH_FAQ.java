package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.data.models.FAQData;

import list.holder.BindableViewHolder;

public class VH_FAQ extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvFeatureName)
    TextView tvFeatureName;

    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.llResultItem)
    LinearLayout llResultItem;


    public VH_FAQ(View itemView) {
        super(itemView);
    }

    /**
     * The state flips first and the views are set from the new state, so a collapsed item opens on
     * the first tap. The flag lives on the FAQData, so the state survives recycling and rebinding.
     */
    private void toggleExpanded(FAQData faqData, View view) {
        faqData.setExpanded(!faqData.isExpanded());
        ivChevron.setRotation(faqData.isExpanded() ? -90f : 90f);
        tvDescription.setVisibility(faqData.isExpanded() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void bind(TaggedValue data, int position) {
        FAQData faqData = (FAQData) data.getValue();

        // Applied on every bind, because a recycled holder keeps the previous item's visibility
        // and rotation.
        tvDescription.setVisibility(faqData.isExpanded() ? View.VISIBLE : View.GONE);
        ivChevron.setVisibility(View.VISIBLE);
        ivChevron.setRotation(faqData.isExpanded() ? -90f : 90f);

        tvFeatureName.setText(faqData.getTitle());
        tvDescription.setText(faqData.getBody());

        // Replaced on each bind so a tap always toggles the item bound now, not an earlier one.
        llResultItem.setOnClickListener(view -> toggleExpanded(faqData, view));
    }
}
