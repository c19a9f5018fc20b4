/*
 * View holder for one option chip in the colour and storage grids. bind shows the option's text,
 * or turns the chip into a 30dp square filled with that colour when its toString contains "#".
 * setSelectedState marks both the chip and its container as selected, so their drawables show the
 * choice.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelio.kaspersky.welratia.R;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOptionHolder;
import alrelio.base.sdk.util.ActivityUtilsKt;

public class VH_VariantOption extends BindableViewHolder<VariantOptionHolder> {

    /**
     * The fragment's adapter builders use this as the item layout for both rows.
     */
    public static int layoutId = R.layout.item_variant_option;
    @BindView(R.id.btnStorageCapacity)
    TextView btnStorageCapacity;
    @BindView(R.id.item_cointainer)
    RelativeLayout itemCointainer;

    private Context context;

    VH_VariantOption(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void bind(VariantOptionHolder model, int position) {
        // Text without "#" is a plain label. Text with it must parse with Color.parseColor, which
        // throws IllegalArgumentException otherwise.
        if (!model.toString().contains("#")) {
            btnStorageCapacity.setText(model.toString());
        } else {
            // Zero minimum sizes let the fixed 30dp width and height take effect.
            btnStorageCapacity.setMinWidth(0);
            btnStorageCapacity.setMinHeight(0);

            ViewGroup.LayoutParams layoutParams = btnStorageCapacity.getLayoutParams();
            layoutParams.width = ActivityUtilsKt.dpToPx(30.0F, context);
            layoutParams.height = ActivityUtilsKt.dpToPx(30.0F, context);

            btnStorageCapacity.setText("");
            btnStorageCapacity.setBackgroundColor(Color.parseColor(model.toString()));
            btnStorageCapacity.setLayoutParams(layoutParams);
        }
    }

    public void setSelectedState(boolean selected) {
        itemCointainer.setSelected(selected);
        btnStorageCapacity.setSelected(selected);
    }
}
