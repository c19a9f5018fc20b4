package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding implements Unbinder {
    /**
     * Looks up the required plan-name text view; the holder has no field to bind it to.
     */
    public PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding(PlanGroupsAdapter$PlanGroupViewHolder planGroupViewHolder, View view) {
        TextView tvPlanName = Utils.findRequiredViewAsType(view, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Always throws, so a caller cannot clear bindings through this object.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
