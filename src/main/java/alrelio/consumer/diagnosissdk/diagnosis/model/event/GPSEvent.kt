/*
 * Holds a location fix (landmark, address, coordinates as strings, address type, zipcode) plus
 * satellite info, a message and a status, mapped to JSON keys by SerializedName. The six location
 * fields carry the Sensitive annotation. writeToParcel writes all eight strings directly, then
 * status with a presence marker, and Creator.createFromParcel reads the same sequence back.
 * CREATOR is the static factory Android uses to rebuild it.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import serialization.Sensitive
import com.google.gson.annotations.SerializedName

data class GPSEvent(
        @SerializedName("Landmark")
        @Sensitive
        var landmark: String? = null,
        @SerializedName("Address")
        @Sensitive
        var address: String? = null,
        @SerializedName("Lat")
        @Sensitive
        var lat: String? = null,
        @SerializedName("Lng")
        @Sensitive
        var lng: String? = null,
        @SerializedName("AddressType")
        @Sensitive
        var addressType: String? = null,
        @SerializedName("Zipcode")
        @Sensitive
        var zipcode: String? = null,
        @SerializedName("SatelliteInfo")
        var satelliteInfo: String? = null,
        @SerializedName("Message")
        var message: String? = null,
        @SerializedName("Status")
        var status: Int? = 0

) : BaseEvent() {
    /**
     * Order is the only link to createFromParcel: since all eight values are strings, swapping two
     * writes would not fail but would silently swap those fields on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(landmark)
            writeString(address)
            writeString(lat)
            writeString(lng)
            writeString(addressType)
            writeString(zipcode)
            writeString(satelliteInfo)
            writeString(message)
            // A null status writes only 0; otherwise a 1 marker followed by the value.
            writeInt(if (status==null) 0 else {
                // This writeInt runs while the outer writeInt's argument is still being evaluated,
                // so the marker lands first; status = 3 writes 1 then 3.
                writeInt(1)
                status!!
            })
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GPSEvent> {
        /**
         * The eight readString calls follow the write order, and the last argument reads the
         * status marker before the status value.
         */
        override fun createFromParcel(parcel: Parcel): GPSEvent = GPSEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<GPSEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GPSEvent> = Creator()
    }

}
