/*
 * Fills the two text views and the container of a SelectPlanVH from its item view, throwing if any
 * id is missing or has the wrong type, and sets those three fields back to null in unbind.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class RequestStateAdapter$SelectPlanVH_ViewBinding implements Unbinder {
    private RequestStateAdapter.SelectPlanVH target;

    public RequestStateAdapter$SelectPlanVH_ViewBinding(RequestStateAdapter.SelectPlanVH target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RequestStateAdapter.SelectPlanVH target = this.target;
        // The first unbind sets target to null, so any further call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlanName = null;
        target.tvPlanDescription = null;
        target.rlPlanContainer = null;
    }
}
