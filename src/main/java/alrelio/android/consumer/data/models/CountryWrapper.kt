/*
 * Wraps a nullable list of Country entries so the whole list can travel as one Parcelable. Both
 * the list and each entry carry an int flag, and createFromParcel rebuilds entries through
 * Country.CREATOR in the order they were written.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class CountryWrapper(
    var countries: ArrayList<Country?>? = null) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the var property can be smart-cast after the null check.
        val list = countries
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Example: a list [c, null] writes 1, 2, 1, the fields of c, then 0.
            for (country in list) {
                if (country == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    country.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CountryWrapper> {
        override fun createFromParcel(parcel: Parcel): CountryWrapper {
            // Stays null when the list flag is 0, matching a null list on write.
            var countries: ArrayList<Country?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Country?>(size)
                repeat(size) {
                    // Each entry is read inline, matching the write that records no class name.
                    list.add(if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel))
                }
                countries = list
            }
            return CountryWrapper(countries)
        }

        override fun newArray(size: Int): Array<CountryWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryWrapper> = Creator()
    }
}
