package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What the network info test read from each SIM slot (the "_1" fields for slot 1, "_2" for slot
 * 2), the result per slot and the overall result.
 */
data class NetworkEvent(
    @field:SerializedName("Status")
    var status: Int? = 0,

    @field:SerializedName("SimStatus1")
    var _SimStatus1: Int? = null,

    @field:SerializedName("SimStatus2")
    var _SimStatus2: Int? = null,

    @field:SerializedName("11Sim")
    var _11Sim: Boolean? = false,

    @field:SerializedName("1signalStrength")
    var _1signalStrength: Int? = 0,

    @field:SerializedName("1stateOfService")
    var _1stateOfService: String? = null,

    @field:SerializedName("1networkType")
    var _1networkType: String? = null,

    @field:SerializedName("1phoneNumber")
    var _1phoneNumber: String? = null,

    @field:SerializedName("1operatorName")
    var _1operatorName: String? = null,

    @field:SerializedName("1simCountryCode")
    var _1simCountryCode: String? = null,

    @field:SerializedName("1simSerialNumber")
    var _1simSerialNumber: String? = null,

    @field:SerializedName("1IMEI")
    var _1iMEI: String? = null,

    @field:SerializedName("1phoneType")
    var _1phoneType: String? = null,

    @field:SerializedName("22Sim")
    var _22Sim: Boolean? = false,

    @field:SerializedName("2signalStrength")
    var _2signalStrength: Int? = 0,

    @field:SerializedName("2stateOfService")
    var _2stateOfService: String? = null,

    @field:SerializedName("2networkType")
    var _2networkType: String? = null,

    @field:SerializedName("2phoneNumber")
    var _2phoneNumber: String? = null,

    @field:SerializedName("2operatorName")
    var _2operatorName: String? = null,

    @field:SerializedName("2simCountryCode")
    var _2simCountryCode: String? = null,

    @field:SerializedName("2simSerialNumber")
    var _2simSerialNumber: String? = null,

    @field:SerializedName("2IMEI")
    var _2iMEI: String? = null,

    @field:SerializedName("2phoneType")
    var _2phoneType: String? = null,

    @field:SerializedName("Error")
    var error: String? = null
) : BaseEvent(), Parcelable {

    /**
     * Nullable Ints and Booleans carry a presence flag (1 or 0) before the value; strings go
     * through writeString, which encodes null itself. Creator reads the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeInt(out, status)
        writeInt(out, _SimStatus1)
        writeInt(out, _SimStatus2)
        writeBoolean(out, _11Sim)
        writeInt(out, _1signalStrength)
        out.writeString(_1stateOfService)
        out.writeString(_1networkType)
        out.writeString(_1phoneNumber)
        out.writeString(_1operatorName)
        out.writeString(_1simCountryCode)
        out.writeString(_1simSerialNumber)
        out.writeString(_1iMEI)
        out.writeString(_1phoneType)
        writeBoolean(out, _22Sim)
        writeInt(out, _2signalStrength)
        out.writeString(_2stateOfService)
        out.writeString(_2networkType)
        out.writeString(_2phoneNumber)
        out.writeString(_2operatorName)
        out.writeString(_2simCountryCode)
        out.writeString(_2simSerialNumber)
        out.writeString(_2iMEI)
        out.writeString(_2phoneType)
        out.writeString(error)
    }

    private fun writeInt(out: Parcel, value: Int?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(value)
        }
    }

    private fun writeBoolean(out: Parcel, value: Boolean?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NetworkEvent> {
        override fun createFromParcel(parcel: Parcel): NetworkEvent {
            return NetworkEvent(
                readInt(parcel),
                readInt(parcel),
                readInt(parcel),
                readBoolean(parcel),
                readInt(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                readBoolean(parcel),
                readInt(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        private fun readInt(parcel: Parcel): Int? = if (parcel.readInt() == 0) null else parcel.readInt()

        private fun readBoolean(parcel: Parcel): Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

        override fun newArray(size: Int): Array<NetworkEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkEvent> = NetworkEvent.Creator()
    }
}
