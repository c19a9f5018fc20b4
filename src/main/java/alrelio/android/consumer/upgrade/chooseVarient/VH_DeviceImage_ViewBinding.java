/*
 * Binds VH_DeviceImage's image and container views by id from the item view, throwing if either is
 * missing or has another type. unbind nulls both fields and clears target, so a second unbind
 * throws IllegalStateException.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_DeviceImage_ViewBinding implements Unbinder {
    private VH_DeviceImage target;

    public VH_DeviceImage_ViewBinding(VH_DeviceImage target, View source) {
        this.target = target;

        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.llDeviceImage = Utils.findRequiredViewAsType(source, R.id.lldeviceImage, "field 'llDeviceImage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VH_DeviceImage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceImage = null;
        target.llDeviceImage = null;

    }
}
