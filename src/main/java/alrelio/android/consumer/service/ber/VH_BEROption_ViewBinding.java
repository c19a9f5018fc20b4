/*
 * Binds VH_BEROption's six views for ButterKnife by finding each required id in the row view and
 * assigning it to the matching holder field. A missing id fails at bind time, and unbind does
 * nothing, so the references stay on the holder.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_BEROption_ViewBinding implements Unbinder {
    private VH_BEROption target;

    public VH_BEROption_ViewBinding(VH_BEROption target, View source) {
        this.target = target;

        target.tvBEROptionTitle = Utils.findRequiredViewAsType(source, R.id.tvOptionTitle, "field 'tvBEROptionTitle'", TextView.class);
        target.tvBEROptionDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionDescription, "field 'tvBEROptionDescription'", TextView.class);
        target.rvOptionLists = Utils.findRequiredViewAsType(source, R.id.rvOptionLists, "field 'rvOptionLists'", RecyclerView.class);
        target.rlBEROption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlBEROption'", RelativeLayout.class);
        // The divider field is a plain View, so it uses the untyped lookup.
        target.divider = Utils.findRequiredView(source, R.id.vBEROptionDivider, "field 'divider'");
        target.ivProceedOption = Utils.findRequiredViewAsType(source, R.id.ivProceedOption, "field 'ivProceedOption'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
