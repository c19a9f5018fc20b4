/*
 * Wraps an optional Wtg and an optional PerformanceEvent, which Gson names "evaluation", and
 * carries them across a Parcel. Both sides use the same presence-flag layout, wtg first and then
 * the event, so each reader consumes exactly what its writer wrote.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PerformanceResult(
        @SerializedName("wtg")
        var wtg: Wtg?= null,
        @SerializedName("evaluation")
        var performanceEvent: PerformanceEvent? = null
): Parcelable {

    // each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(wtg ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            wtg!!.writeToParcel(parcel, flags)
        }
        if(performanceEvent ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            performanceEvent!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceResult> {
        /**
         * Reads must follow the write order. A missing wtg consumes only its 0 flag, and then the
         * event's flag is read.
         */
        override fun createFromParcel(parcel: Parcel): PerformanceResult {
            var wtg : Wtg? = null
            if(parcel.readInt() !=0){
                wtg = Wtg.CREATOR.createFromParcel(parcel)
            }
            var performanceEvent : PerformanceEvent? = null
            if(parcel.readInt() !=0){
                performanceEvent = PerformanceEvent.createFromParcel(parcel)
            }
            return PerformanceResult(wtg,performanceEvent)
        }

        override fun newArray(size: Int): Array<PerformanceResult?> {
            return arrayOfNulls(size)
        }
    }
}
