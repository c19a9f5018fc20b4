/*
 * Holds one insurance plan's configuration, parsed from JSON by Gson through the @SerializedName
 * keys, and lets it pass between Android components as a Parcelable. writeToParcel writes every
 * property into a Parcel in declaration order, and the nested Creator rebuilds a PlanConfig by
 * reading the same values back in the same order. The two methods therefore form one wire format
 * and must be changed together. Nullable values stay nullable across the trip because a presence
 * flag is written before them, while strings, string lists, int arrays and single parcelables rely
 * on Parcel's own null handling. The companion CREATOR is how the framework finds the Creator.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.data.models.Activation
import alrelio.android.consumer.data.models.Benefit
import alrelio.android.consumer.data.models.Criteria
import alrelio.android.consumer.data.models.MirrorTest
import alrelio.android.consumer.data.models.ScreenTest
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PlanConfig(
    @SerializedName(value = "NoOfRepairs")
    var NoOfRepairs: Int? = 0,

    @SerializedName(value = "HideDialog")
    var HideDialog: Boolean? = false,

    @SerializedName(value = "IsPurchasedAllowed")
    var isPurchasedAllowed: Boolean? = true,

    @SerializedName(value = "IsComplimentary")
    var isComplimentary: Boolean? = false,

    @SerializedName(value = "RequiresAccountCreation")
    var requiresAccountCreation: Boolean? = false,

    @SerializedName(value = "BottomSheetText")
    var bottomSheetText: ArrayList<BottomSheetText>? = null,

    @SerializedName(value = "PlanType")
    var planType: String? = "",

    @SerializedName(value = "PlanName")
    var planName: String? = "",

    @SerializedName(value = "RequiresActivationCode")
    var requiresActivationCode: Boolean? = false,

    @SerializedName(value = "ActivationCodeMessage")
    var activationCodeMessage: String? = "",

    @SerializedName(value = "activationCodeInstructions")
    var activationCodeInstructions: String? = "",

    @SerializedName(value = "DateOfPurchaseOfDeviceMessage")
    var dateOfPurchaseOfDeviceMessage: String? = "",

    @SerializedName(value = "RequiresVoucherValidation")
    var requiresVoucherValidation: Boolean? = false,

    @SerializedName(value = "SkipEligibilityCheck")
    var skipEligibilityCheck: Boolean? = false,

    @SerializedName(value = "InvoiceOfDeviceMessage")
    var invoiceOfDeviceMessage: String? = "",

    @SerializedName(value = "AllowAutoActivation")
    var allowAutoActivation: Boolean? = false,

    @SerializedName(value = "RequiresPersonalID")
    var requiresPersonalID: Boolean? = false,

    @SerializedName(value = "PersonalIDMessage")
    var personalIDMessage: String? = "",

    @SerializedName(value = "ValidPersonalID")
    var validPersonalID: String? = "",

    @SerializedName(value = "PlanActionText")
    var planActionText: String? = "",

    @SerializedName(value = "validityConfig")
    var validityConfig: ArrayList<PlanValidityStatus>? = null,

    @SerializedName(value = "Tabs")
    var tabs: List<String>? = null,

    @SerializedName(value = "ActivationInfo")
    var activationInfo: ActivationInfo? = null,

    @SerializedName(value = "invoiceInstructions")
    var invoiceInstructions: String? = "",

    @SerializedName(value = "HideDevicePurchaseDate")
    var hideDevicePurchaseDate: Boolean? = false,

    @SerializedName(value = "IsCustomPlan")
    var isPlanCustomizable: Boolean? = null,

    @SerializedName(value = "appName")
    var appName: String? = "",

    @SerializedName(value = "benefits")
    var benefits: List<Benefit>? = null,

    @SerializedName(value = "criteria")
    var criteria: List<Criteria>? = null,

    @SerializedName(value = "activation")
    var activation: Activation? = null,

    @SerializedName(value = "screenTest")
    var screenTest: ScreenTest? = null,

    @SerializedName(value = "mirrorTest")
    var mirrorTest: MirrorTest? = null,

    @SerializedName(value = "PlanConfigID")
    var planConfigID: String? = "",

    @SerializedName(value = "PlanID")
    var planID: Long? = 0L,

    @SerializedName(value = "Group")
    var group: Long? = 0L,

    @SerializedName(value = "RequiredDiagnosticTestsForPurchase")
    var requiredDiagnosticTestsForPurchase: ArrayList<String>? = null,

    @SerializedName(value = "RequiredFieldsForPurchase")
    var requiredFieldsForPurchase: ArrayList<FieldConfiguration?>? = null,

    @SerializedName(value = "RequiredFieldsForActivation")
    var requiredFieldsForActivation: ArrayList<FieldConfiguration?>? = null,

    @SerializedName(value = "SuperGroupEligibilityCheckFields")
    var superGroupEligibilityCheckFields: ArrayList<String?>? = null,

    @SerializedName(value = "GroupEligibilityFields")
    var groupEligibilityFields: ArrayList<String?>? = null,

    var planPurchaseConfig: PlanPurchaseConfig?,

    @SerializedName(value = "EligibleStateIDs")
    var eligibleStateIDs: IntArray? = null,

    @SerializedName(value = "TaxationType")
    var taxationType: String? = ""
) : Parcelable {
    // Returns 0, declaring no special objects such as file descriptors in this object's own
    // flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the wire format. Every write has a matching read at the same
    // position in Creator.createFromParcel. Inserting, removing or moving a property on one side
    // only shifts every later read onto the wrong values.
    override fun writeToParcel(out: Parcel, flags: Int) {

        // A nullable scalar is written as a presence int (0 for null, 1 for present), followed by
        // the value only when present. For example, NoOfRepairs = 3 writes 1, 3, while null writes
        // just 0.
        if ( NoOfRepairs == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( NoOfRepairs!! ) }
        // Booleans are stored as ints after the flag. HideDialog = true writes 1, 1; false writes
        // 1, 0; null writes only 0. All three states survive the round trip.
        if ( HideDialog == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( HideDialog!! ) 1 else 0 ) }
        if ( isPurchasedAllowed == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( isPurchasedAllowed!! ) 1 else 0 ) }
        if ( isComplimentary == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( isComplimentary!! ) 1 else 0 ) }
        if ( requiresAccountCreation == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( requiresAccountCreation!! ) 1 else 0 ) }
        // A list of parcelables is written as a presence flag, then the size, then each element
        // through writeParcelable, which also records the element's class so readParcelable can
        // find its creator. A two-item list writes 1, 2 and two entries, while null writes only 0.
        if ( bottomSheetText == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( bottomSheetText!!.size ); for ( v in bottomSheetText!! ) { out.writeParcelable( v, flags ) } }
        // Strings need no flag because writeString and readString carry null themselves.
        out.writeString( planType )
        out.writeString( planName )
        if ( requiresActivationCode == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( requiresActivationCode!! ) 1 else 0 ) }
        out.writeString( activationCodeMessage )
        out.writeString( activationCodeInstructions )
        out.writeString( dateOfPurchaseOfDeviceMessage )
        if ( requiresVoucherValidation == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( requiresVoucherValidation!! ) 1 else 0 ) }
        if ( skipEligibilityCheck == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( skipEligibilityCheck!! ) 1 else 0 ) }
        out.writeString( invoiceOfDeviceMessage )
        if ( allowAutoActivation == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( allowAutoActivation!! ) 1 else 0 ) }
        if ( requiresPersonalID == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( requiresPersonalID!! ) 1 else 0 ) }
        out.writeString( personalIDMessage )
        out.writeString( validPersonalID )
        out.writeString( planActionText )
        if ( validityConfig == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( validityConfig!!.size ); for ( v in validityConfig!! ) { out.writeParcelable( v, flags ) } }
        // writeStringList handles null itself, and the Creator reads the value back with
        // createStringArrayList, so tabs comes back as an ArrayList whatever List type was set.
        out.writeStringList( tabs )
        // Single parcelable objects use writeParcelable with no extra flag, since it encodes null
        // on its own.
        out.writeParcelable( activationInfo, flags )
        out.writeString( invoiceInstructions )
        if ( hideDevicePurchaseDate == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( hideDevicePurchaseDate!! ) 1 else 0 ) }
        if ( isPlanCustomizable == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( if ( isPlanCustomizable!! ) 1 else 0 ) }
        out.writeString( appName )
        if ( benefits == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( benefits!!.size ); for ( v in benefits!! ) { out.writeParcelable( v, flags ) } }
        if ( criteria == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( criteria!!.size ); for ( v in criteria!! ) { out.writeParcelable( v, flags ) } }
        out.writeParcelable( activation, flags )
        out.writeParcelable( screenTest, flags )
        out.writeParcelable( mirrorTest, flags )
        out.writeString( planConfigID )
        // Longs follow the same flag-then-value scheme, using writeLong for the value to match
        // readLong on the other side.
        if ( planID == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeLong( planID!! ) }
        if ( group == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeLong( group!! ) }
        out.writeStringList( requiredDiagnosticTestsForPurchase )
        // FieldConfiguration entries may be null, so each element gets its own 0/1 flag. Present
        // elements are written by their own writeToParcel without a class name, which is why the
        // Creator rebuilds them through FieldConfiguration's creator rather than readParcelable.
        if ( requiredFieldsForPurchase == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( requiredFieldsForPurchase!!.size ); for ( v in requiredFieldsForPurchase!! ) { if ( v == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); v.writeToParcel( out, flags ) } } }
        if ( requiredFieldsForActivation == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); out.writeInt( requiredFieldsForActivation!!.size ); for ( v in requiredFieldsForActivation!! ) { if ( v == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); v.writeToParcel( out, flags ) } } }
        out.writeStringList( superGroupEligibilityCheckFields )
        out.writeStringList( groupEligibilityFields )
        // Written like a FieldConfiguration entry: a flag, then its own writeToParcel. It is read
        // back through PlanPurchaseConfig.CREATOR.
        if ( planPurchaseConfig == null ) { out.writeInt( 0 ) } else { out.writeInt( 1 ); planPurchaseConfig!!.writeToParcel( out, flags ) }
        // writeIntArray writes the length first and handles null, and createIntArray reverses it.
        out.writeIntArray( eligibleStateIDs )
        out.writeString( taxationType )
    }

    // Rebuilds PlanConfig from the flat form written by writeToParcel. It keeps no state, so the
    // one instance held in CREATOR serves every call.
    class Creator : Parcelable.Creator<PlanConfig> {
        override fun createFromParcel(parcel: Parcel): PlanConfig {
            // Kotlin evaluates named arguments in the order they appear at the call site, not in
            // the constructor's parameter order. The sequence of arguments below is therefore the
            // read order and must match the writes one for one. For nullable scalars, the flag
            // readInt runs first, and the value is read only when the flag is nonzero.
            return PlanConfig(
                NoOfRepairs = if ( parcel.readInt() == 0 ) null else parcel.readInt(),
                HideDialog = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                isPurchasedAllowed = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                isComplimentary = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                requiresAccountCreation = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                bottomSheetText = when {
                    // The first readInt is the presence flag. Zero means the list was null, and
                    // neither a size nor elements follow.
                    parcel.readInt() != 0 -> {
                        // The second readInt is the element count. It sets the ArrayList capacity
                        // and the number of readParcelable calls. PlanConfig's class loader is
                        // passed so that readParcelable can load the element classes named in the
                        // parcel.
                        parcel.readInt().let { size -> ArrayList<BottomSheetText>( size ).apply { repeat( size ) { this.add( parcel.readParcelable( PlanConfig::class.java.classLoader ) ) } } }
                    }
                    else -> null
                },
                planType = parcel.readString(),
                planName = parcel.readString(),
                requiresActivationCode = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                activationCodeMessage = parcel.readString(),
                activationCodeInstructions = parcel.readString(),
                dateOfPurchaseOfDeviceMessage = parcel.readString(),
                requiresVoucherValidation = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                skipEligibilityCheck = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                invoiceOfDeviceMessage = parcel.readString(),
                allowAutoActivation = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                requiresPersonalID = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                personalIDMessage = parcel.readString(),
                validPersonalID = parcel.readString(),
                planActionText = parcel.readString(),
                validityConfig = when {
                    // Same flag, size and element layout as bottomSheetText, here holding
                    // PlanValidityStatus entries.
                    parcel.readInt() != 0 -> {
                        parcel.readInt().let { size -> ArrayList<PlanValidityStatus>( size ).apply { repeat( size ) { this.add( parcel.readParcelable( PlanConfig::class.java.classLoader ) ) } } }
                    }
                    else -> null
                },
                tabs = parcel.createStringArrayList(),
                activationInfo = parcel.readParcelable( PlanConfig::class.java.classLoader ),
                invoiceInstructions = parcel.readString(),
                hideDevicePurchaseDate = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                isPlanCustomizable = if ( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                appName = parcel.readString(),
                benefits = when {
                    // Benefit and Criteria lists come back as ArrayList even though these
                    // properties are typed as List.
                    parcel.readInt() != 0 -> {
                        parcel.readInt().let { size -> ArrayList<Benefit>( size ).apply { repeat( size ) { this.add( parcel.readParcelable( PlanConfig::class.java.classLoader ) ) } } }
                    }
                    else -> null
                },
                criteria = when {
                    parcel.readInt() != 0 -> {
                        parcel.readInt().let { size -> ArrayList<Criteria>( size ).apply { repeat( size ) { this.add( parcel.readParcelable( PlanConfig::class.java.classLoader ) ) } } }
                    }
                    else -> null
                },
                activation = parcel.readParcelable( PlanConfig::class.java.classLoader ),
                screenTest = parcel.readParcelable( PlanConfig::class.java.classLoader ),
                mirrorTest = parcel.readParcelable( PlanConfig::class.java.classLoader ),
                planConfigID = parcel.readString(),
                planID = if ( parcel.readInt() == 0 ) null else parcel.readLong(),
                group = if ( parcel.readInt() == 0 ) null else parcel.readLong(),
                requiredDiagnosticTestsForPurchase = parcel.createStringArrayList(),
                requiredFieldsForPurchase = when {
                    // Each element has its own flag. Zero adds a null entry, which keeps the list
                    // length and positions as written; any other value reads a FieldConfiguration
                    // in place.
                    parcel.readInt() != 0 -> {
                        // parcelableCreator from kotlinx.parcelize supplies FieldConfiguration's
                        // creator. That creator reads the element's fields directly, since no
                        // class name was written before them.
                        parcel.readInt().let { size -> ArrayList<FieldConfiguration?>( size ).apply { repeat( size ) { this.add( if ( parcel.readInt() == 0 ) null else parcelableCreator<FieldConfiguration>().createFromParcel( parcel ) ) } } }
                    }
                    else -> null
                },
                requiredFieldsForActivation = when {
                    // Uses the same per-element flag layout as requiredFieldsForPurchase, so both
                    // lists must keep matching their writes.
                    parcel.readInt() != 0 -> {
                        parcel.readInt().let { size -> ArrayList<FieldConfiguration?>( size ).apply { repeat( size ) { this.add( if ( parcel.readInt() == 0 ) null else parcelableCreator<FieldConfiguration>().createFromParcel( parcel ) ) } } }
                    }
                    else -> null
                },
                superGroupEligibilityCheckFields = parcel.createStringArrayList(),
                groupEligibilityFields = parcel.createStringArrayList(),
                planPurchaseConfig = if ( parcel.readInt() == 0 ) null else PlanPurchaseConfig.CREATOR.createFromParcel( parcel ),
                eligibleStateIDs = parcel.createIntArray(),
                taxationType = parcel.readString()
            )
        }

        /**
         * Gives the framework a null-filled array of the requested length to fill when it unpacks
         * arrays of PlanConfig.
         */
        override fun newArray(size: Int): Array<PlanConfig?> {
            return arrayOfNulls( size )
        }
    }

    // Android looks up a static field named CREATOR on a Parcelable class when unpacking it.
    // @JvmField makes this companion property a plain static field so that lookup finds it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanConfig> = Creator()
    }
}
