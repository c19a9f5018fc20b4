/*
 * Holds the longitude, latitude, country and landmark of a damage location and lets it be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 */
package alrelio.android.consumer.service.models.serviceRequests

import android.os.Parcel
import android.os.Parcelable

data class LocationOfDamage(



        var lng: Double ?= 0.0,
        var lat: Double ?= 0.0,
        var country: String ?= "",
        var landmark: String ?= ""

) : Parcelable {

    // Each nullable coordinate is preceded by a presence flag (0 = null)
    constructor(source: Parcel) : this(
          when {
                // The first flagged read restores lng and the second restores lat, matching the
                // order writeToParcel uses.
                source.readInt() == 0 -> null
                else -> source.readDouble()
            },  when {
                source.readInt() == 0 -> null
                else -> source.readDouble()
            },
           source.readString(),
           source.readString()

    )


    /**
     * Resets every field to a non-null default, so a cleared object always writes flag 1 for both
     * coordinates.
     */
    fun clear() {
        lng = 0.0
        lat = 0.0
        country = ""
        landmark = ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        if(lng!=null) {
            writeInt(1)

            writeDouble(lng!!)

        }
        else
            writeInt(0)

        if(lat!=null) {
            writeInt(1)

            writeDouble(lat!!)

        }
        else
            writeInt(0)

        writeString(country)
        writeString(landmark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationOfDamage> = object : Parcelable.Creator<LocationOfDamage> {
            override fun createFromParcel(source: Parcel): LocationOfDamage = LocationOfDamage(source)
            override fun newArray(size: Int): Array<LocationOfDamage?> = arrayOfNulls(size)
        }
    }
}
