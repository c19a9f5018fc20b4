/*
 * View holder for SoldPlan items that is built with a null item view and whose bind leaves
 * everything unchanged.
 */
package alrelio.android.consumer.home;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.insurance.models.SoldPlan;

public class VH_SoldPlan extends BindableViewHolder<SoldPlan> {


    protected VH_SoldPlan() {
        super(null);
    }

    @Override
    public void bind(SoldPlan item, int position) {
    }
}
