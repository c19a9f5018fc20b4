/*
 * Carries the settings for a mirror-test and diagnosis flow as a mutable data class that can be
 * passed between Android components as a Parcelable. writeToParcel flattens the properties in
 * declaration order. The nested Creator rebuilds an instance by reading the values back in that
 * order and passing them positionally to the constructor, so these three orders must stay aligned.
 * Nullable Booleans, enums, nested objects and the plan ID are each preceded by a 0/1 presence
 * int.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

/**
 * Every property has a default, so callers can set only what they need with named arguments.
 * String defaults are empty rather than null, though null is still allowed and survives a round
 * trip through readString.
 */
data class VelsaRenParameters(
    var setMirrorTestCompulsory: Boolean = false,
    var shouldPushToDiagnosis: Boolean = false,
    var uniqueIdentifier: UniqueIdentifier? = UniqueIdentifier("",""),
    var flavourSpecificHandle: FlavourSpecificHandle? = FlavourSpecificHandle(),
    var consumerID: String? = "",
    var customerName: String? = "",
    var customerPhoneNo: String? = "",
    var productUniqueId: String? = "",
    var serialNumber: String? = "",
    var consumerProductID: String? = "",
    var productId: String? = "",
    var countryCode: String? = "",
    var diagnosisSDKVersion: String? = "",
    var appVersion: String? = "",
    var coloredImages: Boolean? = null,
    var flowReferenceID: String? = "",
    var docServiceParam: DocServiceParam? = null,
    var screenDevUtils: ScreenDevUtils? = null,
    var screenType: ScreenType? = ScreenType.ALL_SCREEN,
    var tddConfig: QuadaRexConfig? = null,
    var onlyCaptureImages:Boolean?=false,
    var tddResultFlow: TDDResultFlow?= TDDResultFlow.SHOW_RESULT,
    var deviceFormFactor: DeviceFormFactor?= DeviceFormFactor.REGULAR,
    var addDeviceDiagnosisFlow: AddDeviceDiagnosisFlow?= AddDeviceDiagnosisFlow.DIAGNOSTICS,
    var consumerSoldPlanID: Int?=null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here without the matching change in createFromParcel
     * shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as ints, 1 for true and 0 for false, and come back as readInt() != 0.
        out.writeInt(if (setMirrorTestCompulsory) 1 else 0)
        out.writeInt(if (shouldPushToDiagnosis) 1 else 0)
        out.writeParcelable(uniqueIdentifier, flags)
        out.writeParcelable(flavourSpecificHandle, flags)
        out.writeString(consumerID)
        out.writeString(customerName)
        out.writeString(customerPhoneNo)
        out.writeString(productUniqueId)
        out.writeString(serialNumber)
        out.writeString(consumerProductID)
        out.writeString(productId)
        out.writeString(countryCode)
        out.writeString(diagnosisSDKVersion)
        out.writeString(appVersion)
        // A nullable Boolean takes one or two ints: null writes just 0, false writes 1 then 0, and
        // true writes 1 then 1. This lets the reader tell null apart from false.
        if (coloredImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (coloredImages!!) 1 else 0)
        }
        out.writeString(flowReferenceID)
        if (docServiceParam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested objects are written inline with no class name, so the reader must call that
            // type's CREATOR directly.
            docServiceParam!!.writeToParcel(out, flags)
        }
        if (screenDevUtils == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            screenDevUtils!!.writeToParcel(out, flags)
        }
        if (screenType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are stored by constant name. valueOf throws if the name read back is not a
            // constant of the enum, so renaming a constant breaks parcels written under the old
            // name.
            out.writeString(screenType!!.name)
        }
        if (tddConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tddConfig!!.writeToParcel(out, flags)
        }
        if (onlyCaptureImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (onlyCaptureImages!!) 1 else 0)
        }
        if (tddResultFlow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(tddResultFlow!!.name)
        }
        if (deviceFormFactor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deviceFormFactor!!.name)
        }
        if (addDeviceDiagnosisFlow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(addDeviceDiagnosisFlow!!.name)
        }
        // For example, a plan ID of 42 writes 1 then 42, while null writes a single 0.
        if (consumerSoldPlanID == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(consumerSoldPlanID!!)
        }
    }

    class Creator : Parcelable.Creator<VelsaRenParameters> {
        override fun createFromParcel(parcel: Parcel): VelsaRenParameters {
            // Each "if (readInt() == 0) null else …" consumes the presence flag first and reads
            // the value only when the flag is non-zero, mirroring the writer.
            return VelsaRenParameters(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(VelsaRenParameters::class.java.classLoader),
                parcel.readParcelable(VelsaRenParameters::class.java.classLoader),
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
                parcel.readString(),
                if (parcel.readInt() == 0) null else DocServiceParam.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ScreenDevUtils.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ScreenType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else QuadaRexConfig.CREATOR.createFromParcel(parcel) ,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0 ,
                if (parcel.readInt() == 0) null else TDDResultFlow.valueOf(parcel.readString()!!) ,
                if (parcel.readInt() == 0) null else DeviceFormFactor.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AddDeviceDiagnosisFlow.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }


        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<VelsaRenParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelsaRenParameters> = Creator()
    }
}
