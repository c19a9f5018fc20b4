/*
 * Connects the four views of a saved-address row to VH_SavedPlace fields and later clears them.
 * The constructor finds each required view by id in the row view. unbind may run only once,
 * because it nulls the stored target and throws on any later call.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_SavedPlace_ViewBinding implements Unbinder {

    private VH_SavedPlace target;

    public VH_SavedPlace_ViewBinding(VH_SavedPlace target, View source) {

        this.target = target;

        target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType,
                "field 'tvAddressType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress,
                "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress,
                "field 'llAddress'", LinearLayout.class);
        // vDivider is kept as a plain View, so no type cast or type check is done.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider,
                "field 'vDivider'");
    }


    @Override

    @CallSuper

    public void unbind() {

    
    VH_SavedPlace target = this.target;

    
    // A second unbind reaches this check with target already null and fails at once, instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // The binding's own reference is dropped before the fields, so any repeat call fails at the
    // check above.
    this.target = null;


    
    target.tvAddressType = null;

    
    target.tvAddress = null;

    
    target.llAddress = null;

    
    target.vDivider = null;

    }
}
