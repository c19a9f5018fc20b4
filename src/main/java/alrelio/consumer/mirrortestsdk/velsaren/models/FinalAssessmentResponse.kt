/*
 * Carries screen and body crack percentages, their grades and free-form remarks, and serializes
 * them through an Android Parcel. writeToParcel emits the fields in a fixed order, with an int
 * presence flag ahead of each nullable float and the map. CREATOR consumes that same sequence, so
 * the two must change together.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class FinalAssessmentResponse(
    var screenCrackPercentage: Float? = null,
    var bodyCrackPercentage: Float? = null,
    var screenGrade: String? = null,
    var bodyGrade: String? = null,
    var gradingRemarks: HashMap<String, String>? = null
) : Parcelable {

    /**
     * Returns false when either grade is null or empty, so screenGrade "A" with bodyGrade "" gives
     * false; percentages and remarks are not checked.
     */
    fun isValid(): Boolean {
        // Check if required grades are present and not empty
        return !screenGrade.isNullOrEmpty() && !bodyGrade.isNullOrEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalAssessmentResponse> =
            object : Parcelable.Creator<FinalAssessmentResponse> {
                override fun createFromParcel(parcel: Parcel): FinalAssessmentResponse {
                    // A 0 flag means no float was written, so reading one anyway would shift every
                    // later field.
                    val screenCrackPercentage = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val bodyCrackPercentage = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val screenGrade = parcel.readString()
                    val bodyGrade = parcel.readString()

                    // The layout read here is flag 1, the entry count, then alternating key and
                    // value strings, so a map {"k1":"v1","k2":"v2"} arrives as 1, 2, "k1", "v1",
                    // "k2", "v2".
                    val hashMap: HashMap<String, String>? = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Keys and values are stored as read, null included
                        @Suppress("UNCHECKED_CAST")
                        (HashMap<String?, String?>(size).also {
                            for (i in 0..<size) {
                                val key = parcel.readString()
                                val value = parcel.readString()
                                it[key] = value
                            }
                        } as HashMap<String, String>)
                    }

                    return FinalAssessmentResponse(screenCrackPercentage, bodyCrackPercentage,
                        screenGrade, bodyGrade, hashMap)
                }

                override fun newArray(size: Int) = arrayOfNulls<FinalAssessmentResponse>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only the 0 flag and no float, matching the reader's conditional read.
        screenCrackPercentage?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        bodyCrackPercentage?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(screenGrade)
        parcel.writeString(bodyGrade)

        gradingRemarks?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for ((key, value) in it) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: parcel.writeInt(0)
    }
}
