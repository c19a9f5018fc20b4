/*
 * Parcelable holder for a nullable complete flag, written as a presence marker and then 1 or 0 so
 * null survives the trip.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DataStoreResponse(
    val complete : Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        complete.let {
            // Null writes one int (0); true writes 1,1 and false writes 1,0.
            if (it==null) output.writeInt(0) else {
                output.writeInt(1)
                output.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DataStoreResponse> = Creator()
    }

    class Creator : Parcelable.Creator<DataStoreResponse> {
        override fun createFromParcel(parcel: Parcel): DataStoreResponse {
            return DataStoreResponse(
                complete = if (parcel.readInt()==0) null else if (parcel.readInt()== 0) false else true
            )
        }

        override fun newArray(size: Int): Array<DataStoreResponse?> {
            return arrayOfNulls(size)
        }

    }
}
