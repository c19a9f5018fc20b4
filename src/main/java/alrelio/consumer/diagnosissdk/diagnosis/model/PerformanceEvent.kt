/*
 * Models a performance evaluation event with a status code and optional battery, CPU and GPU
 * details, serialized by Gson under the given names and passed between Android components as a
 * Parcelable. writeToParcel emits the fields in a fixed order (status, battery, cpu, gpu) and
 * writes nested details inline. The CREATOR companion reads them back in that same order. Any
 * change to the order or to the flag scheme on one side must be mirrored on the other, or later
 * fields are read from the wrong offsets.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent

import com.google.gson.annotations.SerializedName

data class PerformanceEvent(
        @SerializedName("status")
        var status: Int?= 0,
        @SerializedName("battery")
        var battery: PerformanceDetails?= null,
        @SerializedName("cpu")
        var cpu: PerformanceDetails?= null,
        @SerializedName("gpu")
        var gpu: PerformanceDetails?= null
): BaseEvent(),Parcelable {

    // each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(status ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if(battery ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            battery!!.writeToParcel(parcel, flags)
        }
        if(cpu ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            cpu!!.writeToParcel(parcel, flags)
        }
        if(gpu ==null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            gpu!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PerformanceEvent> {
        override fun createFromParcel(parcel: Parcel): PerformanceEvent {
            var status : Int? = null
            // Any nonzero flag counts as present. A parcel holding 1 then 42 gives status 42,
            // while a flag of 0 leaves status null and no value is read.
            if(parcel.readInt() !=0){
                status = parcel.readInt()
            }

            var battery : PerformanceDetails ? = null
            if(parcel.readInt() !=0){
                battery = PerformanceDetails.createFromParcel(parcel)
            }
            var cpu : PerformanceDetails ? = null
            if(parcel.readInt() !=0){
                cpu = PerformanceDetails.createFromParcel(parcel)
            }
            var gpu : PerformanceDetails ? = null
            if(parcel.readInt() !=0){
                gpu = PerformanceDetails.createFromParcel(parcel)
            }
            // Null is passed explicitly, so an absent status stays null rather than taking the
            // constructor default of 0.
            return PerformanceEvent(status,battery,cpu,gpu)
        }

        override fun newArray(size: Int): Array<PerformanceEvent?> {
            return arrayOfNulls(size)
        }
    }
}
