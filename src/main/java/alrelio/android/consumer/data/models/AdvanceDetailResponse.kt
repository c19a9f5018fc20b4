/*
 * Carries advance payment details, which Gson reads from the annotated JSON keys and which are
 * passed on as a Parcelable. Each nullable number or Boolean is parcelled as a presence int and
 * then its value, with the status text last, and the Parcel constructor must read them in the same
 * order.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdvanceDetailResponse (
    @SerializedName("PaymentAmount") var paymentAmount: Double? = 0.0, /*Payment amount*/
    @SerializedName("AdvanceChargeApplicable") var advanceChargeApplicable: Int? = 0, /*1-Charge applied */
    @SerializedName("CurrencyID") var currencyID: Int? = 0,
    @SerializedName("PaymentStatus") var PaymentStatus: Boolean? = false, /*true-amount is already paid */
    @SerializedName("StatusValue") var StatusValue: String? = ""

) : Parcelable {

    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        paymentAmount.let {
            if (it == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(it)
            }
        }

        advanceChargeApplicable.let {
            if (it == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(it)
            }
        }

        currencyID.let {
            if (it == null) {
                // value is null, record that.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }

        // PaymentStatus is stored as an int after its presence marker, 1 for true and 0 for false.
        PaymentStatus.let {
            if (it == null) {
                // value is null, record that.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }

        writeString(StatusValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvanceDetailResponse> = object : Parcelable.Creator<AdvanceDetailResponse> {
            override fun createFromParcel(source: Parcel): AdvanceDetailResponse = AdvanceDetailResponse(source)
            override fun newArray(size: Int): Array<AdvanceDetailResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Gives true only when the charge applies and payment is recorded. advanceChargeApplicable 1
     * with PaymentStatus true gives true, while 0 with true, 1 with false, or either value null
     * gives false.
     */
    fun isAmountAlreadyPaid() : Boolean{
        return advanceChargeApplicable == 1 && PaymentStatus == true
    }
}
