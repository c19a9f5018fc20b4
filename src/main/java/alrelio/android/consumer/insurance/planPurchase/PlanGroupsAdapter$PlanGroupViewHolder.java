/*
 * A RecyclerView view holder for plan groups whose only constructor passes a null item view to the
 * superclass.
 */
package alrelio.android.consumer.insurance.planPurchase;

import androidx.recyclerview.widget.RecyclerView;

class PlanGroupsAdapter$PlanGroupViewHolder extends RecyclerView.ViewHolder {
    protected PlanGroupsAdapter$PlanGroupViewHolder() {
        super(null);
    }
}
