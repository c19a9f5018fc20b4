/*
 * Binds one condition row. The constructor attaches the title and description views through
 * ButterKnife, and bind writes the condition's option and description into them. layoutRes is the
 * row layout the activity gives the adapter builder, together with this class's constructor.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.upgrade.tallaRel.model.TallaRel;

import list.holder.BindableViewHolder;

public class VH_TallaRel extends BindableViewHolder<TallaRel> {
    public static int layoutRes = R.layout.item_device_condition;
    @BindView(R.id.tvConditionTitle)
    TextView tvConditionTitle;
    @BindView(R.id.tvConditionDescription)
    TextView tvConditionDescription;

    public VH_TallaRel(View itemView) {
        super( itemView );
        ButterKnife.bind( this, itemView );
    }

    @Override
    public void bind(TallaRel tallaRel, int pos) {
        tvConditionTitle.setText( tallaRel.getOption() );
        tvConditionDescription.setText( tallaRel.getDescription() );
    }
}
