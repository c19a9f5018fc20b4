/*
 * Describes a QR code issued for a diagnosis, with its creation and validity strings and nested
 * certificate data, mapped from JSON by Gson and passed through a Parcel. The three strings go
 * first, then an int presence marker, then the nested object written by its own writeToParcel. The
 * Parcel constructor reads in that same order and calls the nested CREATOR directly.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInNewQrCodeResponse(
    @SerializedName("diagnosisUuid") var diagnosisUuid: String? = "",
    @SerializedName("createdDate") var createdDate: String? = "",
    @SerializedName("validTill") var validTill: String? = "",
    @SerializedName("qrCodeData") var qrCodeData: TradeInNewQRCodeData?,
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // A leading int marks whether the QR code data follows
            if (parcel.readInt() == 0) null else TradeInNewQRCodeData.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diagnosisUuid)
        parcel.writeString(createdDate)
        parcel.writeString(validTill)
        // The property is copied into a local so the compiler can smart-cast it, because a var
        // property could change between the null check and the call.
        val data = qrCodeData
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInNewQrCodeResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInNewQrCodeResponse {
            return TradeInNewQrCodeResponse(parcel)
        }

        override fun newArray(size: Int): Array<TradeInNewQrCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
