/*
 * Models a country record and lets it travel between Android components as a Parcel. The secondary
 * constructor and writeToParcel work as a pair: writeToParcel emits every property in declaration
 * order, and the constructor reads them back in that same order, so adding, removing or reordering
 * a property means changing both together. Nullable Ints, Booleans, lists and the nested config
 * are prefixed with a presence flag, while Strings rely on Parcel.writeString and readString to
 * carry null themselves. Currency items go through writeParcelable, whereas Languages and
 * CountryConfig are written inline and rebuilt through their own CREATOR objects.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.diagnosis.models.Currency

/**
 * currencies is the only constructor property without a default, so every caller of the primary
 * constructor must pass it, even if only as null.
 */
data class Country constructor(
    var CountryID:Int? =0,
    var CountryCode:String?=null,
    var CountryName:String?=null,
    var CurrencyCode:String?=null,
    var Population:String?=null,
    var FipsCode:String?=null,
    var IsoNumeric:String?=null,
    var PhoneCode:Int?=0,
    var North:String?=null,
    var South:String?=null,
    var East:String?=null,
    var West:String?=null,
    var Capital:String?=null,
    var ContinentName:String?=null,
    var Continent:String?=null,
    var Region:String?=null,
    var AreaInSqKm:String?=null,
    var languagesText:String?=null,
    var AllowedPinCodeLengths:String?=null,
    var AllowedMobileLengths:String?=null,
    var FlagImageURL:String?=null,
    var IsoAlpha3:String?=null,
    var Active:Boolean? =false,
    var Archived:Boolean? =false,
    var CreatedDate:String?=null,
    var UpdatedDate:String?=null,
    var currencies: ArrayList<Currency>?,
    var languages:ArrayList<Languages?>?=null,
    var countryConfig:CountryConfig?=null
):Parcelable{

    /**
     * languagesText is printed under the label Languages, while the languages list appears
     * separately as languages.
     */
    override fun toString(): String {
        return "Country(CountryID=$CountryID, CountryCode=$CountryCode, CountryName=$CountryName, CurrencyCode=$CurrencyCode, Population=$Population, FipsCode=$FipsCode, IsoNumeric=$IsoNumeric, PhoneCode=$PhoneCode, North=$North, South=$South, East=$East, West=$West, Capital=$Capital, ContinentName=$ContinentName, Continent=$Continent, Region=$Region, AreaInSqKm=$AreaInSqKm, Languages=$languagesText, AllowedPinCodeLengths=$AllowedPinCodeLengths, AllowedMobileLengths=$AllowedMobileLengths, FlagImageURL=$FlagImageURL, IsoAlpha3=$IsoAlpha3, Active=$Active, Archived=$Archived, CreatedDate=$CreatedDate, UpdatedDate=$UpdatedDate, currencies=$currencies, languages=$languages, countryConfig=$countryConfig)"
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<Currency?>().apply {
            // The element count written by writeToParcel comes first, then that many Currency
            // values; an empty list round-trips as a flag of 1 followed by a count of 0.
            repeat(parcel.readInt()) {
                // The class loader is needed because writeParcelable stores each item's class
                // name, and readParcelable resolves that name through this loader.
                add(parcel.readParcelable<Currency>(Country::class.java.classLoader))
            }
        } as ArrayList<Currency>?,
        if (parcel.readInt() == 0) null else arrayListOf<Languages?>().apply {
            repeat(parcel.readInt()) {
                // Each Languages entry has its own presence flag, so a null element is rebuilt as
                // null and keeps its position in the list.
                add(if (parcel.readInt() == 0) null else Languages.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else CountryConfig.CREATOR.createFromParcel(parcel)

    )

    /**
     * For example, a null CountryID writes a single 0, while CountryID = 5 writes 1 then 5; the
     * constructor branches on that first Int in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            CountryID?.let {
                writeInt(1)
                writeInt(CountryID!!)
            } ?: writeInt(0)
            writeString(CountryCode)
            writeString(CountryName)
            writeString(CurrencyCode)
            writeString(Population)
            writeString(FipsCode)
            writeString(IsoNumeric)
            PhoneCode?.let {
                writeInt(1)
                writeInt(PhoneCode!!)
            } ?: writeInt(0)
            writeString(North)
            writeString(South)
            writeString(East)
            writeString(West)
            writeString(Capital)
            writeString(ContinentName)
            writeString(Continent)
            writeString(Region)
            writeString(AreaInSqKm)
            writeString(languagesText)
            writeString(AllowedPinCodeLengths)
            writeString(AllowedMobileLengths)
            writeString(FlagImageURL)
            writeString(IsoAlpha3)
            Active?.let {
                writeInt(1)
                // A Boolean takes two Ints when present: Active = false writes 1, 0 and reads back
                // as false, while Active = null writes only 0.
                writeInt(if (Active == true) 1 else 0)
            } ?: writeInt(0)
            Archived?.let {
                writeInt(1)
                writeInt(if (Archived == true) 1 else 0)
            } ?: writeInt(0)
            writeString(CreatedDate)
            writeString(UpdatedDate)
            currencies?.let {
                writeInt(1)
                writeInt(it.size)
                // writeParcelable writes each Currency together with its class name, which is what
                // readParcelable on the reading side expects.
                it.forEach { writeParcelable(it, flags) }
            } ?: writeInt(0)
            languages?.let {
                writeInt(1)
                writeInt(it.size)
                // A null entry writes only its 0 flag and no body, which matches the reader
                // skipping createFromParcel when it sees 0.
                it.forEach { if(it != null)writeInt(1) else writeInt(0); it?.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            countryConfig?.let {
                writeInt(1)
                // The config is written inline without a class name, so the reader must call
                // CountryConfig.CREATOR directly rather than readParcelable.
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, which a companion
     * object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill when it
         * unparcels arrays of Country.
         */
        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
