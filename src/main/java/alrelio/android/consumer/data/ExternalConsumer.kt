package alrelio.android.consumer.data

import android.os.Parcel
import android.os.Parcelable
import zc.c_2

data class ExternalConsumer (@c_2("OpenID") val openID: String?, @c_2("ExternalUserID") val externalUserID: String?,
                             @c_2("EntityReferenceID") val entityReferenceID: Long?, val mobile: String?,
                             @c_2("email") val email: String?, @c_2("ExternalAccessToken") val externalAccessToken: String?,
                             @c_2("IsConsumerLinked") val isConsumerLinked: Boolean
): Parcelable {
    /**
     * Reads must follow the exact field order of writeToParcel; any reorder shifts every later
     * value.
     */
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

    override fun toString(): String {
        // This string includes the access token and email, so logging it exposes them.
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
