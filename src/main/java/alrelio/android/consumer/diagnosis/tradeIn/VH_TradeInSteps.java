/*
 * Binds one timeline row. The four-argument bind knows the list size, so it sets the connector
 * visibility and then calls the two-argument bind, which sets the text and shows the circle.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

/**
 * One step of the trade-in timeline: the step's name next to a circle marker, with the connector
 * lines above and below it (hidden above the first step and below the last).
 */
public class VH_TradeInSteps extends BindableViewHolder<String> {

    /**
     * Layout id that the holder factory inflates for this row type.
     */
    public static int layoutRes = R.layout.item_track_timeline;

    @BindView(R.id.tvTrackGroup)
    TextView tvTrackGroup;
    @BindView(R.id.vUpper)
    View vUpper;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @BindView(R.id.vLower)
    View vLower;
    @BindView(R.id.rlDivider)
    RelativeLayout rlDivider;

    public VH_TradeInSteps(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(String item, int position) {
        tvTrackGroup.setText(item);
        ivCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(String item, int total, int position) {
        super.bind(item, total, position);
        // INVISIBLE rather than GONE keeps the line's space. With total 3, row 0 hides its upper
        // line, row 2 hides its lower line and row 1 shows both; with a single row, both lines are
        // hidden.
        vUpper.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        vLower.setVisibility(position == total - 1 ? View.INVISIBLE : View.VISIBLE);
        bind(item, position);
    }
}
