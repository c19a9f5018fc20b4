/*
 * Holds the account fields that Gson fills from the server's JSON keys and carries them between
 * Android components as a Parcel; all five are nullable strings that default to null.
 */
package alrelio.consumer.models.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A consumer account the server already knows for the number or address a user logs in with:
 * its reference and the mobile number or email shown to choose it by.
 */
data class ExistingContact(
    @SerializedName("customerReferenceID")
    var customerReferenceID: String? = null,
    @SerializedName("mobileNo")
    var mobileNo: String? = null,
    @SerializedName("emailID")
    var emailID: String? = null,
    @SerializedName("phoneCode")
    var phoneCode: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {

    /** The strings in constructor order; writeString carries null itself. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel; swapping two writes would
        // put, say, the mobile number into emailID on the receiving side.
        parcel.writeString(customerReferenceID)
        parcel.writeString(mobileNo)
        parcel.writeString(emailID)
        parcel.writeString(phoneCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up by
     * name to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ExistingContact> {
        /**
         * Reads the five strings in the order they were written and passes them to the constructor
         * by position, so the constructor's parameter order is part of the same contract.
         */
        override fun createFromParcel(parcel: Parcel): ExistingContact = ExistingContact(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ExistingContact?> = arrayOfNulls(size)
    }
}
