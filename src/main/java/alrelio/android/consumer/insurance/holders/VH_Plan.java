/*
 * Abstract row base for PlanDetail items, passing a null item view upward.
 */
package alrelio.android.consumer.insurance.holders;

import alrelio.android.consumer.insurance.models.PlanDetail;

import list.holder.BindableViewHolder;

public abstract class VH_Plan extends BindableViewHolder<PlanDetail> {
  protected VH_Plan() {
    super(null);
  }
}
