/*
 * Holds a single on/off setting and passes it between Android components as a Parcelable of one
 * int.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class DecisionMatrix(
    var IsDecisionMatrixEnabled: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is stored as 1 and false as 0.
        parcel.writeInt(if (IsDecisionMatrixEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DecisionMatrix> {
        override fun createFromParcel(parcel: Parcel): DecisionMatrix {
            // Any nonzero int reads back as true.
            return DecisionMatrix(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DecisionMatrix?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecisionMatrix> = Creator()
    }
}
