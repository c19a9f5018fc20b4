/*
 * Connects a VH_Benefit to its image and name views, found by id under a source view. unbind nulls
 * those fields and may run only once.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class VH_Benefit_ViewBinding implements Unbinder {

    private VH_Benefit target;

    public VH_Benefit_ViewBinding(VH_Benefit target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails at once if the id is missing under source or
        // the view has another type.
        target.ivBenefitImage = Utils.findRequiredViewAsType(source, R.id.ivBenefitImage, "field 'ivBenefitImage'", ImageView.class);
        target.tvBenefitName = Utils.findRequiredViewAsType(source, R.id.tvBenefitName, "field 'tvBenefitName'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_Benefit target = this.target;
        // The target reference is cleared before the fields, so a second unbind always reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBenefitImage = null;
        target.tvBenefitName = null;
    }
}
