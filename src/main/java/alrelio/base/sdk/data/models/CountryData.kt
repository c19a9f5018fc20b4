/*
 * Holds one country's record as read by Gson and passed between Android components as a
 * Parcelable. Phone code and the two length lists stay private in their raw string form. The
 * getters parse them on each call and fall back to defaults when nothing usable is stored.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable
import logging.Logger
import com.google.gson.annotations.SerializedName

/**
 * Fields carry serialized names through SerializedName; the Parcel order in writeToParcel and
 * createFromParcel follows the constructor order and must stay in step with it.
 */
data class CountryData(
    @SerializedName("CountryID")
    var countryID: Int = 0,
    @SerializedName("CountryName")
    var countryName: String? = null,
    @SerializedName("FlagImageURL")
    var flagImageURL: String? = null,
    @SerializedName("PhoneCode")
    private var phoneCode: String? = null,
    @SerializedName("CountryCode")
    var countryCode: String? = null,
    @SerializedName("AllowedPinCodeLengths")
    private var allowedPinCodeLengths: String? = null,
    @SerializedName("AllowedMobileLengths")
    private var allowedMobileLengths: String? = null
) : Parcelable {
    /**
     * Splits the raw value on commas, trims each piece and keeps the pieces that parse as
     * integers; pieces that don't parse are logged and skipped. For example, "10, 9,x," loses its
     * trailing empty piece to dropLastWhile and yields [10, 9], with "x" logged.
     */
    fun getAllowedMobileLengths(): ArrayList<Int> {
        val al = ArrayList<Int>()
        if (!allowedMobileLengths.isNullOrEmpty()) {
            val arr = allowedMobileLengths!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in arr) {
                try {
                    // The trim predicate strips spaces and control characters below or equal to '
                    // ', so " 9\t" parses as 9.
                    val i = s.trim { it <= ' ' }.toInt()
                    al.add(i)
                } catch (nfe: NumberFormatException) {
                    Logger.logError(" " + nfe.localizedMessage)
                }
            }
        }
        // A null, empty or wholly unparseable value still yields a non-empty list, [10].
        if (al.isEmpty()) al.add(10)
        return al
    }

    /**
     * Parses the same way as getAllowedMobileLengths, but falls back to [6] when no entry parses.
     */
    fun getAllowedPinCodeLengths(): ArrayList<Int> {
        val al = ArrayList<Int>()
        if (!allowedPinCodeLengths.isNullOrEmpty()) {
            val arr = allowedPinCodeLengths!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in arr) {
                try {
                    val i = s.trim { it <= ' ' }.toInt()
                    al.add(i)
                } catch (nfe: NumberFormatException) {
                    Logger.logError(" " + nfe.localizedMessage)
                }
            }
        }
        if (al.isEmpty()) al.add(6)
        return al
    }

    /**
     * Prefixes the stored code with "+": "44" becomes "+44", and a null or empty code becomes
     * "+91".
     */
    fun getPhoneCode(): String {
        return java.lang.String.format(
            "+%s",
            if (phoneCode.isNullOrEmpty()) "91" else phoneCode
        )
    }

    /**
     * The raw string is stored as given; it is checked only when the matching getter parses it.
     */
    fun setAllowedMobileLengths(allowedMobileLengths: String) {
        this.allowedMobileLengths = allowedMobileLengths
    }

    fun setAllowedPinCodeLengths(allowedPinCodeLengths: String) {
        this.allowedPinCodeLengths = allowedPinCodeLengths
    }

    fun setPhoneCode(phoneCode: String) {
        this.phoneCode = phoneCode
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(countryID)
        dest.writeString(countryName)
        dest.writeString(flagImageURL)
        dest.writeString(phoneCode)
        dest.writeString(countryCode)
        dest.writeString(allowedPinCodeLengths)
        dest.writeString(allowedMobileLengths)
    }

    /**
     * Android looks up this companion through the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountryData> {
        override fun createFromParcel(source: Parcel): CountryData {
            return CountryData(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CountryData?> {
            return arrayOfNulls(size)
        }
    }
}
