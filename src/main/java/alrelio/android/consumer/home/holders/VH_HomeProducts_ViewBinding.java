/*
 * Fills VH_HomeProducts' three view fields by looking up their ids in the item view. Each lookup
 * is optional, so an id missing from the layout leaves its field null instead of failing here.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_HomeProducts_ViewBinding implements Unbinder {
    private VH_HomeProducts target;

    public VH_HomeProducts_ViewBinding(VH_HomeProducts target, View source) {
        this.target = target;

        target.tvDeviceTag1 = Utils.findOptionalViewAsType(source, R.id.tvProductNameNotAdded, "field 'tvDeviceTag1'", TextView.class);
        target.cvFixedProduct = Utils.findOptionalViewAsType(source, R.id.card_view_not_added, "field 'cvFixedProduct'", CardView.class);
        target.ivProductImageNotAdded = Utils.findOptionalViewAsType(source, R.id.ivProductImageNotAdded, "field 'ivProductImageNotAdded'", ImageView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
