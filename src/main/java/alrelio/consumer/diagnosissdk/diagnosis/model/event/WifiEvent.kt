/*
 * Describes a Wi-Fi connection snapshot, with status, MAC address, signal strength, maximum speed,
 * frequency, SSID, BSSID, a 5 GHz flag and a message, keyed for Gson JSON and carried across
 * Android Parcels. Numbers and the Boolean use a presence flag before their value, while Strings
 * go through writeString, which records null itself. createFromParcel must read the nine fields in
 * exactly the order writeToParcel writes them.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WifiEvent(
    @field:SerializedName("Status")
    var status: Int? = 0,

    @field:SerializedName("MACAddress")
    var mACAddress: String? = null,

    @field:SerializedName("SignalStrength")
    var signalStrength: Int? = 0,

    @field:SerializedName("MaxWifiSpeed")
    var maxWifiSpeed: Int? = 0,

    @field:SerializedName("Frequency")
    var frequency: Int? = 0,

    @field:SerializedName("SSID")
    var sSID: String? = null,

    @field:SerializedName("BSSID")
    var bSSID: String? = null,

    @field:SerializedName("Is5GHz")
    var is5GHz: Boolean? = false,

    @field:SerializedName("Message")
    var message: String? = null
) : BaseEvent(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        status?.let {
            out.writeInt(1)
            out.writeInt(status!!)
        } ?: run { out.writeInt(0) }
        // Strings need no separate presence flag here.
        out.writeString(mACAddress)
        signalStrength?.let {
            out.writeInt(1)
            out.writeInt(signalStrength!!)
        } ?: run { out.writeInt(0) }
        maxWifiSpeed?.let {
            out.writeInt(1)
            out.writeInt(maxWifiSpeed!!)
        } ?: run { out.writeInt(0) }
        frequency?.let {
            out.writeInt(1)
            out.writeInt(frequency!!)
        } ?: run { out.writeInt(0) }
        out.writeString(sSID)
        out.writeString(bSSID)
        // When present, the Boolean takes two ints: true writes 1, 1 and false writes 1, 0. Null
        // writes just 0.
        is5GHz?.let {
            out.writeInt(1)
            out.writeInt(if (is5GHz!!) 1 else 0)
        } ?: run { out.writeInt(0) }
        out.writeString(message)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<WifiEvent> {
        override fun createFromParcel(parcel: Parcel): WifiEvent {
            // Mixes flagged reads with plain readString calls in write order. The Boolean comes
            // back true whenever its second int is nonzero.
            return WifiEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WifiEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiEvent> = WifiEvent.Creator()
    }
}
