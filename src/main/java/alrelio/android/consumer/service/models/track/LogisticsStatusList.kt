/*
 * Holds one status entry for a logistics request and makes it Parcelable. The Parcel constructor
 * and writeToParcel must keep the same field order, since only the log id carries a presence flag
 * and every other value is read by position.
 */
package alrelio.android.consumer.service.models.track

import android.os.Parcel
import android.os.Parcelable

data class LogisticsStatusList(


    var logisticsRequestLogID: Int? = 0,
    var logisticsRequestID: Int = 0,
    var status: String? = "",
    var remarks: String? = "",
    var active: Int = 0,
    var archived: Int = 0,
    var createdDate: String? = "",
    var updatedDate: String? = "",
    var providerID: String? = "",
    var provider: String?=""



) : Parcelable {


    // The nullable log id is preceded by a presence flag (0 = null)
    constructor(source: Parcel) : this(
         when {
                source.readInt() == 0 -> null
                else -> source.readInt()
            },
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
       )




    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // For example, an id of 42 writes 1 then 42, while null writes only 0, keeping the next
        // read aligned on logisticsRequestID.
        if(logisticsRequestLogID!=null) {
            writeInt(1)

            writeInt(logisticsRequestLogID!!)
        }
        else
            writeInt(0)


        writeInt(logisticsRequestID)
        // Nullable strings need no flag because writeString and readString carry null themselves.
        writeString(status)
        writeString(remarks)
        writeInt(active)
        writeInt(archived)
        writeString(createdDate)
        writeString(updatedDate)
        writeString(providerID)
        writeString(provider)






    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogisticsStatusList> = object : Parcelable.Creator<LogisticsStatusList> {
            override fun createFromParcel(source: Parcel): LogisticsStatusList = LogisticsStatusList(source)
            override fun newArray(size: Int): Array<LogisticsStatusList?> = arrayOfNulls(size)
        }
    }
}
