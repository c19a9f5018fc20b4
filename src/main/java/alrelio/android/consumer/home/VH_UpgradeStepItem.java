/*
 * View holder for one numbered upgrade step: a number, a name, and connector views above and below
 * it. The three-argument bind uses the row's position in the list to hide the connector at the top
 * of the first row and at the bottom of the last row.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.data.models.Instruction;

public class VH_UpgradeStepItem extends BindableViewHolder<Instruction> {

    /**
     * Public and mutable: the layout this holder's views come from.
     */
    public static int layoutRes = R.layout.item_steps;
    @BindView(R.id.tvStepImage)
    TextView tvStepImage;
    @BindView(R.id.tvStepName)
    TextView tvStepName;
    @BindView(R.id.vUpper)
    View vUpper;
    @BindView(R.id.vLower)
    View vLower;

    protected VH_UpgradeStepItem(View itemView) {
        super(itemView);
        // Binds the four @BindView fields right after construction, so bind can use them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Instruction item, int position) {

    }

    @Override
    public void bind(Instruction item, int total, int position) {
        super.bind(item, total, position);
        // For example, with total 3: row 0 hides vUpper, row 2 hides vLower, and row 1 shows
        // vUpper. With total 1, only the first branch runs, so vLower is left as it was.
        if (position == 0) {
            vUpper.setVisibility(View.INVISIBLE);
        } else if (position == total - 1) {
            vLower.setVisibility(View.INVISIBLE);
        } else {
            vUpper.setVisibility(View.VISIBLE);
        }
        // Sets the step's number label and its text.
        tvStepImage.setText(item.getNumber());
        tvStepName.setText(item.getText());
    }
}
