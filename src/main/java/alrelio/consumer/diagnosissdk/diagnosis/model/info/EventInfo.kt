package alrelio.consumer.diagnosissdk.diagnosis.model.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One reading of a test's result, as shown in its details: what was read and its value
 * ("Temperature", "31.5 °C").
 */
data class EventInfo(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null
) : Parcelable {

    /** Both strings go through writeString, which encodes null itself. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EventInfo> {
        override fun createFromParcel(parcel: Parcel): EventInfo =
            EventInfo(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<EventInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInfo> = Creator()
    }
}
