/*
 * Holds one trade-in request so Gson can map it from JSON and Android can pass it between
 * components as a Parcelable. The first fourteen properties carry @SerializedName keys. The last
 * four do not. The parcel layout is strictly positional: createFromParcel must read fields in
 * exactly the order writeToParcel writes them. Strings go through writeString/readString, which
 * carry null themselves. The two nullable Ints are written as a presence flag followed by the
 * value, and Booleans are written as 0/1 ints.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeInRequest(
    @SerializedName("TradeInRequestID") var tradeInRequestID: Int = 0,
    @SerializedName("UserID") var userID: Int = 0,
    @SerializedName("ReferenceID") var referenceID: String? = null,
    @SerializedName("AwbNumber") var awbNumber: String? = null,
    @SerializedName("ProductUniqueID") var productUniqueID: String? = null,
    @SerializedName("TradeInAmount") var tradeInAmount: Double = 0.0,
    @SerializedName("TradeInDate") var tradeInDate: String? = "",
    @SerializedName("StatusID") var statusID: Int = 0,
    @SerializedName("Status") var status: String? = "",
    @SerializedName("PartnerServiceLocationID") var partnerServiceLocationID: Int = 0,
    @SerializedName("ExpiryTime") var expiryTime: Int? = 0,
    @SerializedName("ShowAmountToConsumer") var showAmountToConsumer: Boolean  = false,
    @SerializedName("ScreenTestType") var screenTestType : String? = null,
    @SerializedName("IsDiagnosisDone") var isDiagnosisDone : Boolean = false,
    var mirrorTestReferenceID : String? = "",
    var diagnosisId : String? = "",
    var diagnosisUUID: String? = "",
    var screenTestTypeStatus: Int? = 0,
) : Parcelable {
    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up when it recreates Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<TradeInRequest> {
        override fun createFromParcel(parcel: Parcel): TradeInRequest {
            // Arguments are positional and mirror writeToParcel one for one. Inserting or
            // reordering a write without changing this list shifts every later field, for example
            // feeding the expiry flag into partnerServiceLocationID.
            return TradeInRequest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                )
        }

        /**
         * Returns an array of nulls sized for the caller, which fills in the entries itself.
         */
        override fun newArray(size: Int): Array<TradeInRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no flags are set, since no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(tradeInRequestID)
            writeInt(userID)
            writeString(referenceID)
            writeString(awbNumber)
            writeString(productUniqueID)
            writeDouble(tradeInAmount)
            writeString(tradeInDate)
            writeInt(statusID)
            writeString(status)
            writeInt(partnerServiceLocationID)
            // A null expiryTime writes only a 0, and the reader then reads nothing more for this
            // field. A value of 30 writes 1 then 30. Because of the flag, a value of 0 is written
            // as 1, 0 and stays distinct from null.
            if (expiryTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(expiryTime!!)
            }
            // Written as 1 or 0. The reader treats any nonzero int as true.
            writeInt(if(showAmountToConsumer) 1 else  0)
            writeString(screenTestType)
            writeInt(if(isDiagnosisDone) 1 else  0)
            writeString(mirrorTestReferenceID)
            writeString(diagnosisId)
            writeString(diagnosisUUID)
            // This uses the same flag-then-value scheme as expiryTime. It is the last field, so
            // the reader's final readInt only happens when the flag is 1.
            if (screenTestTypeStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(screenTestTypeStatus!!)
            }
        }
    }
}
