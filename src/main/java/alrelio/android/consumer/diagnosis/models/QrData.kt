/*
 * Holds a QR code record and its diagnosis settings, mapped from JSON keys through Gson's
 * SerializedName and passed between Android components as a Parcelable. Parcel data is read in
 * sequence with no field names, so writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.constants.ALL_GROUPS
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST
import com.google.gson.annotations.SerializedName

data class QrData(
        @SerializedName("QrCodeID")
        var qrCodeID: Int = 0,
        @SerializedName("QrCode")
        val qrCode: String? = null,
        @SerializedName("FullOrCustom")
        var fullOrCustom: Int = 0,
        @SerializedName("PromptOrSilent")
        var promptOrSilent: Int = 0,
        @SerializedName("DiagnosisList")
        var diagGroupList: ArrayList<String>? = ArrayList(ALL_GROUPS),
        @SerializedName("diagnosisTestList")
        var diagnosisTestList: ArrayList<String>? = FULL_DIAGNOSIS_LIST,
        @SerializedName("ValidityTill")
        val validityTill: String? = null,
        @SerializedName("Entity")
        var entity: String? = null,
        @SerializedName("EntityID")
        var entityID: String? = null,
        @SerializedName("DiagnosisStatus")
        var diagnosisStatus: Int = 0,
        @SerializedName("Active")
        var active: Boolean = false,
        @SerializedName("Archived")
        var archived: Boolean = false,
        @SerializedName("CreatedDate")
        var createdDate: String? = null,
        @SerializedName("UpdatedDate")
        var updatedDate: String? = null,
        @SerializedName("UserID")
        var userID: Long = 0) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QrData> = Creator()
    }

    class Creator : Parcelable.Creator<QrData> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): QrData = QrData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong())

        override fun newArray(size: Int): Array<QrData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(qrCodeID)
        dest.writeString(qrCode)
        dest.writeInt(fullOrCustom)
        dest.writeInt(promptOrSilent)
        // A null list is written with length -1, which createStringArrayList turns back into null
        // rather than an empty list.
        dest.writeStringList(diagGroupList)
        dest.writeStringList(diagnosisTestList)
        dest.writeString(validityTill)
        dest.writeString(entity)
        dest.writeString(entityID)
        dest.writeInt(diagnosisStatus)
        // Booleans are stored as ints, with true as 1 and false as 0, and createFromParcel reads
        // any nonzero value as true.
        dest.writeInt((if (active) 1 else 0))
        dest.writeInt((if (archived) 1 else 0))
        dest.writeString(createdDate)
        dest.writeString(updatedDate)
        // Any new field must be appended both here and in createFromParcel at the same position,
        // or every later read returns the wrong value.
        dest.writeLong(userID)
    }
}
