/*
 * Plain holder pairing a SoldPlan with a new-plan flag; unlike the other models here, it is not
 * Parcelable.
 */
package alrelio.android.consumer.insurance.models;

public class CreatePlan {
  private SoldPlan soldPlan;
  private boolean isNewPlan;

  public SoldPlan getSoldPlan() {
    return soldPlan;
  }

  public boolean isNewPlan() {
    return isNewPlan;
  }

  public void setNewPlan(boolean newPlan) {
    isNewPlan = newPlan;
  }

  public void setSoldPlan(SoldPlan soldPlan) {
    this.soldPlan = soldPlan;
  }
}
