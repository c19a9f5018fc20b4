/*
 * Butter Knife view binding for the track group row holder. The constructor finds each required
 * view by id in the row layout and stores it in the holder's fields. unbind clears those fields,
 * and the bindings can be cleared only once: a second call throws.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_TrackGroups_ViewBinding implements Unbinder {
    private VH_TrackGroups target;

    public VH_TrackGroups_ViewBinding(VH_TrackGroups target, View source) {
        this.target = target;

        // The Butter Knife lookup throws if the view is missing or has the wrong type, and the
        // error names the field.
        target.tvTrackGroup = Utils.findRequiredViewAsType(source, R.id.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
        target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
        target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
        target.rlDivider = Utils.findRequiredViewAsType(source, R.id.rlDivider, "field 'rlDivider'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_TrackGroups target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrackGroup = null;
        target.vUpper = null;
        target.ivCircle = null;
        target.vLower = null;
        target.rlDivider = null;
    }
}
