/*
 * Holds and fills one row of a saved-address list. Each row shows the address type label, hidden
 * when empty, and the address description. A second constructor styles the last row without a
 * divider and with a highlight background.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.data.models.ConsumerAddress;

import list.holder.BindableViewHolder;

public class VH_SavedPlace extends BindableViewHolder<ConsumerAddress> {

    @BindView(R.id.tvAddressType)
    TextView tvAddressType;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.llAddress)
    public LinearLayout llAddress;

    @BindView(R.id.vDivider)
    View vDivider;

    public VH_SavedPlace(View itemView) {
        super(itemView);
    }

    /**
     * vDivider and llAddress are used right after super(), so they must already be bound by the
     * time the superclass constructor returns.
     */
    public VH_SavedPlace(View itemView, boolean isLast) {
        super(itemView);

        if (isLast) {
            vDivider.setVisibility(View.GONE);
            llAddress.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_highlight));
        }
    }

    @Override
    public void bind(ConsumerAddress address, int position) {

        // A null or empty type hides the label and a non-empty one shows it. The text is set in
        // both cases.
        tvAddressType.setVisibility(TextUtils.isEmpty(address.getAddressType()) ? View.GONE : View.VISIBLE);
        tvAddressType.setText(address.getAddressType());
        tvAddress.setText(address.getDescription());
    }
}
