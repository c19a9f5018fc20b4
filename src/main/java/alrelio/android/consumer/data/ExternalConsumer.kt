/*
 * Holds an external consumer's identity and link state. Gson fills it from the JSON keys in the
 * annotations, and it is passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write the seven fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package alrelio.android.consumer.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExternalConsumer (@SerializedName("OpenID") val openID: String?, @SerializedName("ExternalUserID") val externalUserID: String?,
                             @SerializedName("EntityReferenceID") val entityReferenceID: Long?, val mobile: String?,
                             @SerializedName("email") val email: String?, @SerializedName("ExternalAccessToken") val externalAccessToken: String?,
                             @SerializedName("IsConsumerLinked") val isConsumerLinked: Boolean
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openID)
        parcel.writeString(externalUserID)
        parcel.writeValue(entityReferenceID)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(externalAccessToken)
        parcel.writeByte(if (isConsumerLinked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The names Java callers read the open id and the linked flag under.
    fun getOpenId(): String? = openID

    fun isLinked(): Boolean = isConsumerLinked

    override fun toString(): String {
        return "ExternalConsumer(openID=$openID, externalUserID=$externalUserID, entityReferenceID=$entityReferenceID, mobile=$mobile, email=$email, externalAccessToken=$externalAccessToken, isConsumerLinked=$isConsumerLinked)"
    }

    companion object CREATOR: Parcelable.Creator<ExternalConsumer> {
        override fun createFromParcel(parcel: Parcel): ExternalConsumer {
            return ExternalConsumer(parcel)
        }

        override fun newArray(size: Int): Array<ExternalConsumer?> {
            return arrayOfNulls(size)
        }
    }
}
