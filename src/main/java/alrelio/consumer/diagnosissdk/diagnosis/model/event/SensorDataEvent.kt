/*
 * Holds one sensor reading together with the sensor's descriptive properties, mapped to
 * capitalised JSON keys through Gson's SerializedName, and moves it across Android Parcels.
 * writeToParcel and CREATOR.createFromParcel form a pair that must handle the same fields in the
 * same order. Each nullable number is preceded by an int flag, 0 for null and 1 for present.
 * Strings are written directly because Parcel strings carry their own null. Adding or moving a
 * field means changing both methods together.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class SensorDataEvent(
    @SerializedName("Status")
    var status: Int? = 0,

    @SerializedName("Value")
    var value: String? = null,

    @SerializedName("Version")
    var version: Int? = 0,

    @SerializedName("Power")
    var power: Float? = 0f,

    @SerializedName("Vendor")
    var vendor: String? = null,

    @SerializedName("Data")
    var valueList: HashMap<String, String>? = null,

    @SerializedName("Resolution")
    var resolution: Float? = 0f,

    @SerializedName("MaximumRange")
    var maximumRange: Float? = 0f,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("MaximumDelay")
    var maximumDelay: Int? = 0,

    @SerializedName("MinimumDelay")
    var minimumDelay: Int? = 0
):BaseEvent(){

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null status writes just [0], while a status of 5 writes [1, 5], so the reader knows
        // whether a value follows the flag.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }

        parcel.writeString(value)

        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version!!)
        }

        if (power == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(power!!)
        }

        parcel.writeString(vendor)

        // The map is written as the flag, the entry count, then alternating key and value strings,
        // so a two-entry map gives 1, 2, k1, v1, k2, v2.
        if (valueList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(valueList!!.size)
            for ((key, value) in valueList!!) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        if (resolution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(resolution!!)
        }

        if (maximumRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(maximumRange!!)
        }

        parcel.writeString(name)

        if (maximumDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maximumDelay!!)
        }

        if (minimumDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minimumDelay!!)
        }

    }

    /**
     * Rebuilds the event from a parcel. Kotlin evaluates named arguments in the order they are
     * written, so this argument list fixes the read sequence and must match the write order in
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<SensorDataEvent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SensorDataEvent {

            return SensorDataEvent(
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                value = parcel.readString(),
                version = if (parcel.readInt() == 0) null else parcel.readInt(),
                power = if (parcel.readInt() == 0) null else parcel.readFloat(),
                vendor = parcel.readString(),
                valueList = if (parcel.readInt() == 0) null else {
                    // The count read here sizes the map and bounds the loop, so it must equal the
                    // number of key and value pairs that were written.
                    val l = parcel.readInt()
                    // Entries are taken as read, without rejecting null keys or values
                    HashMap<String?, String?>(l).apply {
                        for (i in 0 until l) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>
                },
                resolution = if (parcel.readInt() == 0) null else parcel.readFloat(),
                maximumRange = if (parcel.readInt() == 0) null else parcel.readFloat(),
                name = parcel.readString(),
                maximumDelay = if (parcel.readInt() == 0) null else parcel.readInt(),
                minimumDelay = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<SensorDataEvent?> {
            return arrayOfNulls(size)
        }
    }
}
