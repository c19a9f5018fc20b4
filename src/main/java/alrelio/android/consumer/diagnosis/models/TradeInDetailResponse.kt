/*
 * Wraps a trade-in request and its currency so they can be read from JSON by Gson and sent through
 * a Parcel. The request is written inline after an int presence flag, the currency goes through
 * writeParcelable, and createFromParcel reads both back in that order.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest
import com.google.gson.annotations.SerializedName

data class TradeInDetailResponse(
        @SerializedName("tradeInRequest")
        var tradeInRequest: TradeInRequest? = null,
        @SerializedName("currency")
        var currency: Currency? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TradeInDetailResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TradeInDetailResponse> {
        /**
         * A leading 0 yields a null request; any other value lets TradeInRequest's CREATOR read
         * its fields from the current parcel position.
         */
        override fun createFromParcel(parcel: Parcel): TradeInDetailResponse = TradeInDetailResponse(
                if (parcel.readInt() == 0) null else TradeInRequest.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Currency>(TradeInDetailResponse::class.java.classLoader))

        override fun newArray(size: Int): Array<TradeInDetailResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the request's own fields
        val request = tradeInRequest
        if (request == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            request.writeToParcel(dest, flags)
        }
        // readParcelable needs a class loader that can load Currency, so createFromParcel passes
        // this class's loader.
        dest.writeParcelable(currency, flags)
    }
}
