/*
 * Looks up the required tvItemName text view inside the given item view for a plans adapter
 * holder. The lookup fails if the id is missing or of another type. unbind reports that the
 * bindings are already cleared.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class PlansAdapter$PlanViewHolder_ViewBinding implements Unbinder {
    public PlansAdapter$PlanViewHolder_ViewBinding(PlansAdapter$PlanViewHolder planViewHolder, View view) {
        TextView tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
