package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.alrelio.kaspersky.welratia.R;

/**
 * Binds the saved-place row views; every id is required, so a missing one fails at bind time.
 */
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
        // The divider is kept as a plain View because only its visibility is changed.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider,
                "field 'vDivider'");
    }
}
