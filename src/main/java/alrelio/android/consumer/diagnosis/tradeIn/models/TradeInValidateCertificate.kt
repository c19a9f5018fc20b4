/*
 * Holds the device-validation response, with Gson keys and a Parcelable form. The nullable Boolean
 * is parcelled as a presence flag plus a 0/1 value, and the three strings follow in fixed order.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeInValidateCertificate(
    @SerializedName("validateDevice") var validateDevice: Boolean? = false,
    @SerializedName("verificationCode") var verificationCode: String? = "",
    @SerializedName("verificationCodeValidity") var verificationCodeValidity: String? = "",
    @SerializedName("verificationCodeCreated") var verificationCodeCreated: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TradeInValidateCertificate> {
        override fun createFromParcel(parcel: Parcel): TradeInValidateCertificate {
            // The first readInt is the presence flag. Only when it is nonzero is a second int
            // read, and any nonzero value there becomes true.
            return TradeInValidateCertificate(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TradeInValidateCertificate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A null flag is written as 0; otherwise 1 followed by the value
            writeInt(if (validateDevice == null) 0 else {
                // This block is evaluated as the argument to the outer writeInt, so the 1 is
                // written first and the 0/1 value after it.
                writeInt(1)
                if (validateDevice!!) 1 else 0
            })
            writeString(verificationCode)
            writeString(verificationCodeValidity)
            writeString(verificationCodeCreated)
        }
    }
}
