/*
 * Holds one issue's id, header, image URL and instruction lines, which Gson fills from JSON by the
 * serialized names, and passes them between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the id flag and id, then header, URL
 * and list.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScreenDIssue(

    @SerializedName("issueTypeId")
    val issueTypeId: Int? = -1,

    @SerializedName("issueHeader")
    val issueHeader: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("instructionsList")
    val instructionsList: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the optional id follows
        if (issueTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(issueTypeId)
        }
        parcel.writeString(issueHeader)
        parcel.writeString(imageUrl)
        parcel.writeStringList(instructionsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScreenDIssue> {
        override fun createFromParcel(parcel: Parcel): ScreenDIssue {
            // Arguments are read in exactly the written order; a flag of 0 gives a null id, any
            // other value reads the next int as the id.
            return ScreenDIssue(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ScreenDIssue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenDIssue> = ScreenDIssue.Creator()
    }
}
