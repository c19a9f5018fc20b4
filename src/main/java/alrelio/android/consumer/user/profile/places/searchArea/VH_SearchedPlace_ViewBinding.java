/*
 * Binds the suggestion row's holder layout and address text to VH_SearchedPlace and releases them
 * again. A lookup throws if an id is missing or has the wrong type. unbind throws if called a
 * second time, because the stored target is already null.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

public class VH_SearchedPlace_ViewBinding implements Unbinder {

    private VH_SearchedPlace target;

    public VH_SearchedPlace_ViewBinding(VH_SearchedPlace target, View source) {

        this.target = target;

        // The field llHolder maps to the id llsSuggestionItemHolder, so a change in the layout
        // must be mirrored here.
        target.llHolder = Utils.findRequiredViewAsType(source, R.id.llsSuggestionItemHolder,
                "field 'llHolder'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvSuggestionAddress,
                "field 'tvAddress'", TextView.class);
    }


    @Override

    @CallSuper

    public void unbind() {

    
    VH_SearchedPlace target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.llHolder = null;

    
    target.tvAddress = null;

    }
}
