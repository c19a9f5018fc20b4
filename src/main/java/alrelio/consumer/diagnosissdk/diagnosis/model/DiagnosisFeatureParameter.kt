/*
 * Holds the settings for one diagnosis run as a mutable data class and flattens them into an
 * Android Parcel so they can travel between components. writeToParcel emits every stored field in
 * a fixed order, and Creator.createFromParcel reads them back in that same order before rebuilding
 * the object through the primary constructor. Nullable booleans, the nullable int and the config
 * map each carry a leading presence int, and both maps carry an entry count. A new field must be
 * written and read at the same position in both methods, or every later read is shifted.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST

/**
 * Every property has a default, so callers can set only what they need; featureList starts as
 * FULL_DIAGNOSIS_LIST and the map and list fields start empty rather than null.
 */
data class DiagnosisFeatureParameter(
    var featureList: List<String>? = FULL_DIAGNOSIS_LIST,
    var isSortingRequired: Boolean = true,
    var shouldShowUpgradeDialog: Boolean = false,
    var shouldShowResult: Boolean = true,
    var consumerId: String? = "",
    var productUniqueId: String? = "",
    var serialNumber: String? = "",
    var diagnosisSource: Int = 1,
    var flavourSpecificHandle:FlavourSpecificHandle? = FlavourSpecificHandle(),
    var uniqueIdentifier:UniqueIdentifier = UniqueIdentifier("", ""),
    var dataToSendServer:HashMap<String,String?> = HashMap(),
    var mandatoryDiagnosisResult: List<String>? = null,
    var isMandatory:Boolean? = false,
    var qrCodeID:Int? = -1,
    var countryCode:String? = "",
    var diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>? = null,
    var firstBootDate:String? = null,
    var simActivationDate:String? = null,
    var isDiagnosisUserPrompt:Boolean? = false,
    var countryID:String? = null,
    var isDoneButtonShow:Boolean = false,
    var addCustomTestListDuringTypeSelection:List<String> = ArrayList(),
    var coloredImages:Boolean?=null,
    var appVersion:String? = null,
    var isFirstSetOfFoldTests:Boolean = true
) :
    Parcelable {

    /**
     * These flavour flags are computed from flavourSpecificHandle and never parcelled; a null
     * handle makes each of them false.
     */
    val isGlyde: Boolean
        get() = flavourSpecificHandle?.isGlyde ?: false

    val isMedion: Boolean
        get() = flavourSpecificHandle?.isMedion ?: false

    val isLava: Boolean
        get() = flavourSpecificHandle?.isLava ?: false

    val isTenor: Boolean
        get() = flavourSpecificHandle?.isTenor ?: false

    val isAlrelioDiagnose: Boolean
        get() = flavourSpecificHandle?.isAlrelioDiagnose ?: false

    val isOnePlus: Boolean
        get() = flavourSpecificHandle?.isOnePlus ?: false


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList writes a null list as a count of -1, which createStringArrayList on the
        // read side turns back into null.
        out.writeStringList(featureList)
        // A non-null boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isSortingRequired) 1 else 0)
        out.writeInt(if (shouldShowUpgradeDialog) 1 else 0)
        out.writeInt(if (shouldShowResult) 1 else 0)
        out.writeString(consumerId)
        out.writeString(productUniqueId)
        out.writeString(serialNumber)
        out.writeInt(diagnosisSource)
        // Nested parcelables are written with their class name, so the reader must supply a class
        // loader that can resolve FlavourSpecificHandle and UniqueIdentifier.
        out.writeParcelable(flavourSpecificHandle, flags)
        out.writeParcelable(uniqueIdentifier, flags)
        // The count goes first so the reader knows how many key and value pairs follow; two
        // entries produce 2, k1, v1, k2, v2, and a null value comes back as null.
        out.writeInt(dataToSendServer.size)
        for (keyValue in dataToSendServer.entries) {
            out.writeString(keyValue.key)
            out.writeString(keyValue.value)
        }
        out.writeStringList(mandatoryDiagnosisResult)
        // A nullable boolean takes one of three shapes: null becomes [0], true becomes [1, 1] and
        // false becomes [1, 0].
        if (isMandatory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMandatory == true) 1 else 0)
        }
        // The default of -1 is still written as [1, -1]; only null collapses to a single 0.
        if(qrCodeID==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            out.writeInt(qrCodeID!!)
        }
        out.writeString(countryCode)
        // The local copy of the mutable property allows the null check to smart-cast the map for
        // the loop below.
        val diagnosisConfig  = diagnosisConfig
        if(diagnosisConfig==null){
            out.writeInt(0)
        }
        else{
            out.writeInt(1)
            out.writeInt(diagnosisConfig.size)
            for(keyValue in diagnosisConfig.entries){
                out.writeString(keyValue.key)
                val parcelable =keyValue.value
                    // Each config value has its own presence flag. A present value is written
                    // inline through its own writeToParcel rather than writeParcelable, so no
                    // class name is stored, and the reader must call DiagnosisConfigEvent.CREATOR
                    // directly.
                    if(parcelable==null){
                        out.writeInt(0)
                    }
                    else{
                        out.writeInt(1)
                        parcelable.writeToParcel(out, flags)
                    }

            }
        }
        out.writeString(firstBootDate)
        out.writeString(simActivationDate)
        if (isDiagnosisUserPrompt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDiagnosisUserPrompt == true) 1 else 0)
        }
        out.writeString(countryID)
        out.writeInt(if (isDoneButtonShow) 1 else 0)
        out.writeStringList(addCustomTestListDuringTypeSelection)
        if (coloredImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (coloredImages == true) 1 else 0)
        }
        out.writeString(appVersion)
        // This is the final field written, and createFromParcel must also read it last.
        out.writeInt(if (isFirstSetOfFoldTests) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisFeatureParameter> = Creator()
    }

    class Creator : Parcelable.Creator<DiagnosisFeatureParameter> {
        override fun createFromParcel(parcel: Parcel): DiagnosisFeatureParameter {

            // Each read below matches one write in writeToParcel, in the same order and with the
            // same flag layout.
            val featureList = parcel.createStringArrayList()
            val isSortingRequired = (parcel.readInt() != 0)
            val shouldShowUpgradeDialog = (parcel.readInt() != 0)
            val shouldShowResult = (parcel.readInt() != 0)
            val consumerId = parcel.readString()
            val productUniqueId = parcel.readString()
            val serialNumber = parcel.readString()
            val diagnosisSource = parcel.readInt()
            val flavourSpecificHandle = parcel.readParcelable<FlavourSpecificHandle?>(
                DiagnosisFeatureParameter::class.java.classLoader
            )
            val uniqueIdentifier = parcel.readParcelable<UniqueIdentifier?>(
                DiagnosisFeatureParameter::class.java.classLoader
            )
            val dataToSendServerSize = parcel.readInt()
            // The stored count is used as the initial capacity. Keys are forced non-null because
            // the writer's map type cannot hold null keys.
            val dataToSendServerHashMap = HashMap<String,String?>(dataToSendServerSize)
            for (i in 0 until dataToSendServerSize) {
                dataToSendServerHashMap[parcel.readString()!!] = parcel.readString()
            }
            val mandatoryDiagnosisResult = parcel.createStringArrayList()
            var isMandatory: Boolean? = null
            // The first int is the presence flag; the value int is read only when that flag is
            // non-zero.
            if (parcel.readInt() != 0) {
                isMandatory = parcel.readInt() != 0
            }
            var qrCodeID: Int? = null
            if(parcel.readInt()!=0){
                qrCodeID = parcel.readInt()
            }
            val countryCode = parcel.readString()
            // a zero flag means the map was written as null
            var diagnosisConfigCode: HashMap<String, DiagnosisConfigEvent?>? = null
            if(parcel.readInt()!=0){
                val size = parcel.readInt()
                diagnosisConfigCode= HashMap(size)
                for(i in 0 until size){
                    val key = parcel.readString()!!
                    var value: DiagnosisConfigEvent? = null
                    if(parcel.readInt()!=0){
                        // This read consumes exactly the bytes the writer produced with
                        // parcelable.writeToParcel.
                        value = DiagnosisConfigEvent.CREATOR.createFromParcel(parcel)
                    }
                    diagnosisConfigCode.put(key, value)
                }

            }
            val firstBootDate = parcel.readString()
            val simActivationDate = parcel.readString()
            var isDiagnosisUserPrompt: Boolean? = null
            if (parcel.readInt() != 0) {
                isDiagnosisUserPrompt = parcel.readInt() != 0
            }
            val countryID = parcel.readString()
            val isDoneButtonShow = parcel.readInt() != 0
            val addCustomTestListDuringTypeSelection = parcel.createStringArrayList()
            var coloredImages: Boolean? = null
            if (parcel.readInt() != 0) {
                coloredImages = parcel.readInt() != 0
            }
            val appVersion = parcel.readString()
            val isFirstSetOfFoldTests = (parcel.readInt() != 0)

            // Arguments are positional and must follow the constructor's declared order.
            // uniqueIdentifier and the custom test list are non-null property types, so the writer
            // always stores a value for them, and the !! only satisfies the non-null parameters.
            return DiagnosisFeatureParameter(
                featureList,
                isSortingRequired,
                shouldShowUpgradeDialog,
                shouldShowResult,
                consumerId,
                productUniqueId,
                serialNumber,
                diagnosisSource,
                flavourSpecificHandle,
                uniqueIdentifier!!,
                dataToSendServerHashMap,
                mandatoryDiagnosisResult,
                isMandatory,
                qrCodeID,
                countryCode,
                diagnosisConfigCode,
                firstBootDate,
                simActivationDate,
                isDiagnosisUserPrompt,
                countryID,
                isDoneButtonShow,
                addCustomTestListDuringTypeSelection!!,
                coloredImages,
                appVersion,
                isFirstSetOfFoldTests)
        }

        /**
         * The framework uses this when unparcelling arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<DiagnosisFeatureParameter?> {
            return arrayOfNulls(size)
        }
    }
}
