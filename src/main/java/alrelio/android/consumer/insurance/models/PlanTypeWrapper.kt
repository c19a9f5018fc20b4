/*
 * Bundles one plan type and a thumbnail image with a list of PlanGroup entries, each carrying its
 * own plan details in planObject. The parcel constructor reads the two strings and the group list
 * in the same order writeToParcel writes them, and it rebuilds the groups through
 * PlanGroup.CREATOR. The lookup helpers all accept a null group list and return null, false or an
 * empty list for it.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable

data class PlanTypeWrapper(
        val planType:String? = null,
        val GroupThumbNailImage : String? = null,
        var planGroups : List<PlanGroup>? = null)
    : Parcelable {
  companion object CREATOR : Parcelable.Creator<PlanTypeWrapper> {
    override fun createFromParcel(parcel: Parcel): PlanTypeWrapper {
      return PlanTypeWrapper(parcel)
    }

    override fun newArray(size: Int): Array<PlanTypeWrapper?> {
      return arrayOfNulls(size)
    }
  }

  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.createTypedArrayList(PlanGroup.CREATOR))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(planType)
    parcel.writeString(GroupThumbNailImage)
    parcel.writeTypedList(planGroups)
  }

  override fun describeContents(): Int {
    return 0
  }

  fun getPlanDetailFromPlanGroup(planGroup: PlanGroup): PlanDetail? {
    return planGroup.planObject?.firstOrNull()
  }

  /**
   * Returns the first group whose group field equals groupId, so any later duplicates are ignored.
   */
  fun getPlanGroup(groupId: Int): PlanGroup? {
    return planGroups?.firstOrNull { it.group == groupId }
  }

  // Checks whether any plan group holds plans
  fun hasPlans(): Boolean {
    return planGroups?.any { !it.planObject.isNullOrEmpty() } == true
  }

  // Collects the plans of all plan groups into one list
  fun getAllPlanDetails(): List<PlanDetail> {
    return planGroups?.map { group ->
      group.planObject
    }?.flatten() ?: emptyList()
  }
}
