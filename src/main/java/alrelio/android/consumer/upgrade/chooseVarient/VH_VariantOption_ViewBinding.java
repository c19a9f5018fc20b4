/*
 * Binds VH_VariantOption's label and container views by id from the item view, throwing when
 * either is absent or has another type. unbind nulls both fields and clears target, so calling it
 * a second time throws IllegalStateException instead of clearing again.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_VariantOption_ViewBinding implements Unbinder {
    private VH_VariantOption target;

    public VH_VariantOption_ViewBinding(VH_VariantOption target, View source) {
        this.target = target;

        target.btnStorageCapacity = Utils.findRequiredViewAsType(source, R.id.btnStorageCapacity, "field 'btnStorageCapacity'", TextView.class);
        target.itemCointainer = Utils.findRequiredViewAsType(source, R.id.item_cointainer, "field 'itemCointainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_VariantOption target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStorageCapacity = null;
        target.itemCointainer = null;

    }
}
