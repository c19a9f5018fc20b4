/*
 * Connects a VH_Devices to its six views, which are found by id under a source view. unbind nulls
 * all six fields and may run only once.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Devices_ViewBinding implements Unbinder {

    private VH_Devices target;

    /**
     * Each lookup must succeed, in the order written, before the holder is usable.
     */
    public VH_Devices_ViewBinding(VH_Devices target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails at once if the id is missing under source or
        // the view has a different type. The string names the field in that failure message.
        target.ivProductThumbnail = Utils.findRequiredViewAsType(source, R.id.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
        target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceNameBig = Utils.findRequiredViewAsType(source, R.id.tvDeviceNameBig, "field 'tvDeviceNameBig'", TextView.class);
        target.tvDeviceNameSmall = Utils.findRequiredViewAsType(source, R.id.tvDeviceNameSmall, "field 'tvDeviceNameSmall'", TextView.class);
        target.tvDeviceDetails = Utils.findRequiredViewAsType(source, R.id.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_Devices target = this.target;
        // Clearing target before the fields means any second call throws here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views after unbinding.
        target.ivProductThumbnail = null;
        target.ivForward = null;
        target.tvDeviceTag = null;
        target.tvDeviceNameBig = null;
        target.tvDeviceNameSmall = null;
        target.tvDeviceDetails = null;
    }
}
