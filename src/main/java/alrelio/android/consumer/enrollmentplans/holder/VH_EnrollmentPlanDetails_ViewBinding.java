/*
 * Connects a VH_EnrollmentPlanDetails to its eleven views, which are found by id under a source
 * view. The constructor fills every field the holder uses. unbind nulls them all and may run only
 * once. After unbinding, the holder's helpers would find null view fields, so unbind belongs only
 * after the holder is no longer bound.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_EnrollmentPlanDetails_ViewBinding implements Unbinder {

    private VH_EnrollmentPlanDetails target;

    /**
     * The target is stored before the lookups so that unbind can later find and clear the same
     * holder.
     */
    public VH_EnrollmentPlanDetails_ViewBinding(VH_EnrollmentPlanDetails target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails at once if the id is missing under source or
        // the view has another type. The string names the field in that failure message, and the
        // lookup order does not matter.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.tvDevicesCovered = Utils.findRequiredViewAsType(source, R.id.tvDevicesCovered, "field 'tvDevicesCovered'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
        target.tvLeftHeader = Utils.findRequiredViewAsType(source, R.id.tvLeftHeader, "field 'tvLeftHeader'", TextView.class);
        target.tvRightHeader = Utils.findRequiredViewAsType(source, R.id.tvRightHeader, "field 'tvRightHeader'", TextView.class);
        target.tvRightHeaderData = Utils.findRequiredViewAsType(source, R.id.tvRightHeaderData, "field 'tvRightHeaderData'", TextView.class);
        target.tvLeftHeaderData = Utils.findRequiredViewAsType(source, R.id.tvLeftHeaderData, "field 'tvLeftHeaderData'", TextView.class);
        target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.llBottomContainer, "field 'llBottomContainer'", LinearLayout.class);
        target.tvPlanDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvPlanDisclaimer, "field 'tvPlanDisclaimer'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_EnrollmentPlanDetails target = this.target;
        // Clearing target first means any second unbind throws here without touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the holder keeps no references to the item
        // view's children.
        target.tvPlanName = null;
        target.ivPlan = null;
        target.tvDevicesCovered = null;
        target.tvPlanPrice = null;
        target.rlPlanContainer = null;
        target.tvLeftHeader = null;
        target.tvRightHeader = null;
        target.tvRightHeaderData = null;
        target.tvLeftHeaderData = null;
        target.llBottomContainer = null;
        target.tvPlanDisclaimer = null;
    }
}
