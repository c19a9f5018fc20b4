/*
 * Wraps a single certificate reference id, mapped from JSON by Gson, so it can be parcelled on its
 * own or inside TradeInNewQrCodeResponse through its CREATOR.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TradeInNewQRCodeData(@SerializedName("certificateReferenceId") var certificateReferenceId: String? = ""): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    /**
     * The one field goes out as a single string, matching the single readString in the Parcel
     * constructor, and a null id is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateReferenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradeInNewQRCodeData> {
        override fun createFromParcel(parcel: Parcel): TradeInNewQRCodeData {
            return TradeInNewQRCodeData(parcel)
        }

        override fun newArray(size: Int): Array<TradeInNewQRCodeData?> {
            return arrayOfNulls(size)
        }
    }
}
