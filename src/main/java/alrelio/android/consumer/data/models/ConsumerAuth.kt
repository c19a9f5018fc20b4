/*
 * Carries a set of account fields (an id, an access token, status flags, an authorization string
 * and a list of contacts) that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel flattens the fields into a fixed sequence of ints,
 * strings and nested objects, and Creator.createFromParcel reads that sequence back in the same
 * order to rebuild the object. Any field added, removed or reordered must change both methods
 * together, or every value after the change is read from the wrong position.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import alrelio.consumer.models.user.AccessToken
import alrelio.consumer.models.user.ExistingContact

/**
 * Gson accepts either "ConsumerID" or "consumerID" for the id, and writes "ConsumerID" when
 * serializing.
 */
data class ConsumerAuth(
        @SerializedName(value = "ConsumerID", alternate = ["consumerID"]) val consumerID: Int?,
        @SerializedName("accessToken") val accessToken: AccessToken?,
        @SerializedName("isNew") val isNew: Boolean?,
        @SerializedName("profileComplete") val profileComplete: Boolean?,
        @SerializedName("redirect") val redirect: Boolean = false,
        @SerializedName("allowResend") val allowResend: Boolean = true,
        @SerializedName("authorization") val authorization: String?,
        @SerializedName("existingContact") val existingContact: ArrayList<ExistingContact>?) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: an id of 42 writes 1 then 42, while a null id writes only 0.
        if (consumerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumerID)
        }
        // writeParcelable records the class name and handles null itself, which is why the read
        // side passes a class loader to readParcelable.
        parcel.writeParcelable(accessToken, flags)
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: isNew = false writes 1 then 0, while isNew = null writes only 0.
            parcel.writeInt(if (isNew) 1 else 0)
        }
        if (profileComplete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (profileComplete) 1 else 0)
        }
        // redirect and allowResend can't be null, so each takes a single int with no flag.
        parcel.writeInt(if (redirect) 1 else 0)
        parcel.writeInt(if (allowResend) 1 else 0)
        // writeString encodes null on its own, so authorization needs no flag.
        parcel.writeString(authorization)
        if (existingContact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many contacts to read. Each contact is
            // written inline with no class name, so the reader must use ExistingContact.CREATOR
            // directly.
            parcel.writeInt(existingContact.size)
            for (contact in existingContact) {
                contact.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConsumerAuth> {
        override fun createFromParcel(parcel: Parcel): ConsumerAuth {
            // A flag of 0 yields null without a second read; any other flag is followed by the id.
            val consumerID = if (parcel.readInt() == 0) null else parcel.readInt()
            val accessToken = parcel.readParcelable<AccessToken>(ConsumerAuth::class.java.classLoader)
            // Any nonzero stored int becomes true, mirroring the 1/0 encoding on write.
            val isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val profileComplete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val redirect = parcel.readInt() != 0
            val allowResend = parcel.readInt() != 0
            val authorization = parcel.readString()
            val existingContact: ArrayList<ExistingContact>?
            if (parcel.readInt() == 0) {
                existingContact = null
            } else {
                val size = parcel.readInt()
                // The list is sized to the count that was read, then filled one contact at a time.
                val list = ArrayList<ExistingContact>(size)
                repeat(size) {
                    list.add(ExistingContact.CREATOR.createFromParcel(parcel))
                }
                existingContact = list
            }
            // redirect and allowResend are always passed from the parcel, so their constructor
            // defaults are never used here.
            return ConsumerAuth(consumerID, accessToken, isNew, profileComplete, redirect, allowResend,
                    authorization, existingContact)
        }

        override fun newArray(size: Int): Array<ConsumerAuth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumerAuth> = Creator()
    }
}
