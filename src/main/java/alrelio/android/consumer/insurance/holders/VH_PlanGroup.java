/*
 * Abstract row base for PlanGroup items; its constructor hands a null item view upward.
 */
package alrelio.android.consumer.insurance.holders;

import alrelio.android.consumer.insurance.models.PlanGroup;

import list.holder.BindableViewHolder;

public abstract class VH_PlanGroup extends BindableViewHolder<PlanGroup> {

  protected VH_PlanGroup() {
    super(null);
  }
}
