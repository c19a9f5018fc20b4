/*
 * Carries nine nullable claim-form flags that Gson fills from JSON and that pass between
 * components as a Parcelable. writeToParcel writes the flags through writeFlag in declaration
 * order, and Creator reads them back through readFlag straight into the primary constructor's
 * positional parameters, so both lists must keep the same order and length.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "ClaimForm" object of a plan or sold-plan coverage: which fields the claim form asks for.
 * Each flag may be missing (null); callers treat a missing flag as false.
 */
data class ClaimConfigurations(
        @SerializedName("RequiresDateOfDamage")
        var requiresDateOfDamage: Boolean? = null,
        @SerializedName("RequiresTimeOfDamage")
        var requiresTimeOfDamage: Boolean? = null,
        @SerializedName("RequiresTypeOfDamage")
        var requiresTypeOfDamage: Boolean? = null,
        @SerializedName("RequiresPlaceOfDamage")
        var requiresPlaceOfDamage: Boolean? = null,
        @SerializedName("RequiresDamageDescriptionText")
        var requiresDamageDescriptionText: Boolean? = null,
        @SerializedName("RequiresDamageDescriptionVoice")
        var requiresDamageDescriptionVoice: Boolean? = null,
        @SerializedName("RequiresPlaceOfDevice")
        var requiresPlaceOfDevice: Boolean? = null,
        @SerializedName("RequiresDeviceSwitchingOnStatus")
        var requiresDeviceSwitchingOnStatus: Boolean? = null,
        @SerializedName("RequiresAlternateNumber")
        var requiresAlternateNumber: Boolean? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClaimConfigurations> = Creator()

        // Each flag is written as one int: -1 for null, 0 for false, 1 for true.
        private fun Parcel.writeFlag(value: Boolean?) = writeInt(if (value == null) -1 else if (value) 1 else 0)

        /**
         * Only -1 maps back to null and only 0 to false; any other int, such as 2, reads as true.
         */
        private fun Parcel.readFlag(): Boolean? = when (readInt()) {
            -1 -> null
            0 -> false
            else -> true
        }
    }

    /**
     * All nine flags share one type, so reordering these lines without reordering the constructor
     * parameters would swap flags with no error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFlag(requiresDateOfDamage)
        parcel.writeFlag(requiresTimeOfDamage)
        parcel.writeFlag(requiresTypeOfDamage)
        parcel.writeFlag(requiresPlaceOfDamage)
        parcel.writeFlag(requiresDamageDescriptionText)
        parcel.writeFlag(requiresDamageDescriptionVoice)
        parcel.writeFlag(requiresPlaceOfDevice)
        parcel.writeFlag(requiresDeviceSwitchingOnStatus)
        parcel.writeFlag(requiresAlternateNumber)
    }

    override fun describeContents(): Int = 0

    // Reads the flags in the order writeToParcel writes them
    class Creator : Parcelable.Creator<ClaimConfigurations> {
        override fun createFromParcel(parcel: Parcel): ClaimConfigurations = ClaimConfigurations(
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag(),
                parcel.readFlag())

        /**
         * arrayOfNulls returns an array typed as ClaimConfigurations with every slot null.
         */
        override fun newArray(size: Int): Array<ClaimConfigurations?> = arrayOfNulls(size)
    }
}
