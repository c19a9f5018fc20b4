/*
 * Finds the title TextView by id in the row and stores it on the holder; unbind does nothing, so
 * the holder keeps that reference.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_AccessoriesOption_ViewBinding implements Unbinder {
    private VH_AccessoriesOption target;

    public VH_AccessoriesOption_ViewBinding(VH_AccessoriesOption target, View source) {
        this.target = target;

        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
