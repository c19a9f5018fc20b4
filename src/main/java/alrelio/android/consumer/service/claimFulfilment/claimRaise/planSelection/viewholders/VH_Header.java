/*
 * Shows a section heading in a list, reading its text from a TaggedValue whose value must be a
 * String. A highlighted flag, fixed at construction, decides whether bind also gives the heading a
 * white background and extra padding.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import app.onboarding.TaggedValue;

public class VH_Header extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    private final Context context;
    /**
     * Set once per holder, so highlighted and plain headers need separate holder instances.
     */
    private final boolean highlighted;

    public VH_Header(View itemView, boolean highlighted) {
        super(itemView);
        this.highlighted = highlighted;
        context = itemView.getContext();
    }

    @Override
    public void bind(TaggedValue taggedValue, int position) {
        // A non-String value throws ClassCastException here. A null or empty string skips setText
        // and leaves the view's previous text.
        String header = (String) taggedValue.getValue();
        if (!TextUtils.isEmpty(header)) {
            tvHeader.setText(header);
        }
        if (highlighted) {
            tvHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // Top padding is item_padding_top plus _10dp. Left, right and bottom padding come from
            // margin_left, margin_right and _16dp, all read as pixel offsets.
            tvHeader.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_left),
                    context.getResources().getDimensionPixelOffset(R.dimen.item_padding_top) +
                            context.getResources().getDimensionPixelOffset(R.dimen._10dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_right),
                    context.getResources().getDimensionPixelOffset(R.dimen._16dp));
        }
    }
}
