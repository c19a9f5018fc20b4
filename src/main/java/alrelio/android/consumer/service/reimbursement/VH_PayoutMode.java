/*
 * Shows one payout mode row with its display text and description, hiding each text view when its
 * value is empty.
 */
package alrelio.android.consumer.service.reimbursement;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;

import list.holder.BindableViewHolder;

public class VH_PayoutMode extends BindableViewHolder<PayoutModes> {
    @BindView(R.id.tvPayout_mode_desc)
    TextView tvPayoutModeDesc;
    @BindView(R.id.tvPayout_mode_name)
    TextView tvPayoutModeName;

    public VH_PayoutMode(View view) {
        super(view);
    }

    @Override
    public void bind(PayoutModes payoutModes, int i) {
        // RecyclerView reuses holders, so each view is set to shown or hidden on every bind.
        // Without the GONE branches, a row with no description would keep the text of a row bound
        // earlier.
        if (!TextUtils.isEmpty(payoutModes.getDisplayText())) {
            this.tvPayoutModeName.setVisibility(View.VISIBLE);
            this.tvPayoutModeName.setText(payoutModes.getDisplayText());
        } else {
            this.tvPayoutModeName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(payoutModes.getDescription())) {
            this.tvPayoutModeDesc.setVisibility(View.VISIBLE);
            this.tvPayoutModeDesc.setText(payoutModes.getDescription());
            return;
        }
        this.tvPayoutModeDesc.setVisibility(View.GONE);
    }
}
