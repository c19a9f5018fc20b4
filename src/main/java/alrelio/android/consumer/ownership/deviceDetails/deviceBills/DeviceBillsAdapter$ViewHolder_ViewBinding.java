/*
 * Binds the four views of a DeviceBillsAdapter view holder from its item view and clears them
 * again on unbind. The constructor looks each view up by id and stores the holder. unbind drops
 * the stored holder reference first, then nulls each view field on it.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class DeviceBillsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Each lookup is required, so an item layout missing any of these ids fails at construction.
     */
    public DeviceBillsAdapter$ViewHolder_ViewBinding(DeviceBillsAdapter.ViewHolder target,
            View source)
    {
        this.target = target;
        target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rlDoc,
                "field 'rlDoc'", RelativeLayout.class);
        target.rlAddDoc = Utils.findRequiredViewAsType(source, R.id.rlAddDoc,
                "field 'rlAddDoc'", RelativeLayout.class);
        target.tvDocText = Utils.findRequiredViewAsType(source, R.id.tvDocText,
                "field 'tvDocText'", TextView.class);
        target.ivDoc = Utils.findRequiredViewAsType(source, R.id.ivDoc, "field " +
                "'ivDoc'", ImageView.class);
    }

    private DeviceBillsAdapter.ViewHolder target;


    @Override

    @CallSuper

    public void unbind() {

    
    DeviceBillsAdapter.ViewHolder target = this.target;

    
    // A second unbind throws, since the first one already cleared the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.rlDoc = null;

    
    target.rlAddDoc = null;

    
    target.tvDocText = null;

    
    target.ivDoc = null;

    }
}
