/*
 * Shows a fixed action entry as a list row. The TaggedValue's value appears as text through
 * toString, and the chevron is hidden. VH_FixedAction_ViewBinding fills the view fields.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.onboarding.TaggedValue;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

public class VH_FixedAction extends BindableViewHolder<TaggedValue> {

    @BindView(R.id.tvBrandName) TextView tvBrandlName;
    @BindView(R.id.rlContainer) RelativeLayout rlContainer;
    @BindView(R.id.ivChevron) ImageView ivChevron;


    /**
     * Does nothing; binding happens in the positional overload.
     */
    @Override
    public void bind(TaggedValue container, int itemsCount) {

    }

    @Override public void bind(TaggedValue container, int itemsCount, int pos) {
        super.bind(container, itemsCount,pos);
        // A null value throws NullPointerException at toString.
        tvBrandlName.setText(container.getValue().toString());
        // INVISIBLE rather than GONE, so the chevron keeps its layout space.
        ivChevron.setVisibility(View.INVISIBLE);
    }

    public VH_FixedAction(View view) {
        super(view);
    }
}
