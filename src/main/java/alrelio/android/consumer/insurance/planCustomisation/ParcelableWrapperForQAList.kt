/*
 * Wraps an optional question-answer list and a plan ID as a Parcelable, and CREATOR rebuilds
 * instances through the parcel constructor.
 */
package alrelio.android.consumer.insurance.planCustomisation

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.data.models.QuestionAnswer

data class ParcelableWrapperForQAList(val questionAnswer : List<QuestionAnswer>?, val planID : Int) : Parcelable{
    /**
     * Reads fields in the order writeToParcel writes them, the typed list before planID, so
     * changing only one side misreads the parcel; a null list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(QuestionAnswer.CREATOR),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(questionAnswer)
        parcel.writeInt(planID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableWrapperForQAList> {
        override fun createFromParcel(parcel: Parcel): ParcelableWrapperForQAList {
            return ParcelableWrapperForQAList(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableWrapperForQAList?> {
            return arrayOfNulls(size)
        }
    }
}
