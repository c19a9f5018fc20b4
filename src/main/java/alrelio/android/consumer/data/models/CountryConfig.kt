/*
 * Holds a country's address field list plus two single-string settings, filled by Gson from JSON
 * and passed between Android components as a Parcelable. The list can itself be null and can also
 * hold null entries, so the parcel carries one flag for the list and one more for each element.
 * Nested objects are written inline through their own writeToParcel, and createFromParcel rebuilds
 * them through the matching CREATOR in the same order.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryConfig(
    @SerializedName("addressConfig") var addressFields: ArrayList<AddressField?>? = null,
    @SerializedName("MobileDateFormat") var dateFormat: DefaultConfig? = null,
    @SerializedName("Locale") var Locale: DefaultConfig? = null
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is a var, so it is copied to a local to allow a smart cast after the null
        // check.
        val fields = addressFields
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fields.size)
            for (field in fields) {
                // Example: a list [a, null] writes 1, 2, 1, the fields of a, then 0.
                if (field == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    field.writeToParcel(parcel, flags)
                }
            }
        }
        val format = dateFormat
        if (format == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written without its class name, so the reader must know its
            // type and call DefaultConfig.CREATOR.
            format.writeToParcel(parcel, flags)
        }
        // Copied to a local for the same smart-cast reason as the address list.
        val locale = Locale
        if (locale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locale.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CountryConfig> {
        override fun createFromParcel(parcel: Parcel): CountryConfig {
            val addressFields: ArrayList<AddressField?>?
            if (parcel.readInt() == 0) {
                addressFields = null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<AddressField?>(size)
                repeat(size) {
                    // Each element's flag is read first; a 0 adds a null entry without reading any
                    // further fields.
                    list.add(if (parcel.readInt() == 0) null else AddressField.CREATOR.createFromParcel(parcel))
                }
                addressFields = list
            }
            val dateFormat = if (parcel.readInt() == 0) null else DefaultConfig.CREATOR.createFromParcel(parcel)
            // dateFormat and Locale share one type, so only their order tells them apart; swapping
            // these two reads would swap the values without any error.
            val locale = if (parcel.readInt() == 0) null else DefaultConfig.CREATOR.createFromParcel(parcel)
            return CountryConfig(addressFields, dateFormat, locale)
        }

        override fun newArray(size: Int): Array<CountryConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryConfig> = Creator()
    }
}
