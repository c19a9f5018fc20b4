/*
 * View holder that shows one DamageResponse as a cell in a grid list. bind resets the cell's
 * margins from dimension resources and then sets the item's display text.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

import list.holder.BindableViewHolder;

public class VH_Damage extends BindableViewHolder<DamageResponse> {

    @BindView(R.id.llDamage)
    LinearLayout llDamage;

    @BindView(R.id.tvDamage)
    TextView tvDamage;

    private Context context;

    protected VH_Damage(View itemView) {
        super(itemView);
        // Context is kept only to read dimension resources during bind.
        context = itemView.getContext();
    }

    @Override
    public void bind(DamageResponse item, int position) {
        // The cast requires this holder to be laid out by a GridLayoutManager; under another
        // layout manager it throws ClassCastException. Margins are left 0, top _20dp, right _3dp,
        // bottom _10dp.
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) llDamage.getLayoutParams();
        params.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen._20dp), context.getResources().getDimensionPixelSize(R.dimen._3dp), context.getResources().getDimensionPixelSize(R.dimen._10dp));
        llDamage.setLayoutParams(params);

        // Position is not used, so every cell gets the same margins whatever its column.
        tvDamage.setText(item.getDisplayText());
    }
}
