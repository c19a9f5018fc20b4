/*
 * Holds one diagnosis configuration entry, whose fields Gson fills from the JSON keys named in
 * SerializedName, and flattens it into an Android Parcel and back. A Parcel stores no field names,
 * so writeToParcel and Creator.createFromParcel must visit the fields in the same order. Before
 * each nullable map or Boolean, a presence int is written: 0 for null, 1 for present. CREATOR in
 * the companion is the static field the Android runtime uses to rebuild instances.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class DiagnosisConfigEvent(
        @SerializedName("GroupName") var groupName: String? = null,
        @SerializedName("DisplayName") var displayName: String? = null,
        @SerializedName("unitObject") var eventUnits: HashMap<String, String>? = null,
        @SerializedName("displayObject") var eventNames: HashMap<String, String>? = null,
        @SerializedName("imageObject") var eventImages: HashMap<String, String>? = null,
        @SerializedName("ModelType") var modelType: String? = null,
        @SerializedName("ShowNotAvailable") var isShowNotAvailable: Boolean = true,
        @SerializedName("IRISCode") var irisCode: String? = null,
        @SerializedName("isHidden") var isHidden: Boolean? = false,
        @SerializedName("isHiddenForTablet") var isHiddenForTablet: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(displayName)
        // A null map writes only the flag 0; otherwise the layout is 1, the entry count, then each
        // key and value string in turn. For example, {"a"->"b"} writes 1, 1, "a", "b", and an
        // empty map writes 1, 0 and reads back as an empty map, not null.
        eventUnits.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Entries go out in the HashMap's iteration order, and the reader re-inserts them
                // one by one, so that order carries no meaning.
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
        // Uses the same flag, count and key/value layout as eventUnits, and must stay in this
        // position after eventUnits and before eventImages.
        eventNames.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
        eventImages.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
        parcel.writeString(modelType)
        // This is the only non-nullable field, so it is a single 0/1 int with no presence flag,
        // and the reader treats any nonzero value as true.
        parcel.writeInt(if (isShowNotAvailable) 1 else 0)
        parcel.writeString(irisCode)
        // A nullable Boolean takes two ints when set, presence 1 then the value: false writes 1, 0
        // and true writes 1, 1. Null writes a single 0.
        isHidden.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isHiddenForTablet.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DiagnosisConfigEvent> {
        // Map entries may carry null keys or values, as written by writeToParcel
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DiagnosisConfigEvent {
            // Kotlin evaluates these arguments left to right in constructor parameter order, and
            // that order matches the write order. Reordering either the arguments or the
            // constructor parameters would misalign every read that follows.
            return DiagnosisConfigEvent(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) (parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            // Each pass reads a key and then a value, the same order writeToParcel
                            // used; the count read just before sets both the loop bound and the
                            // map's initial capacity.
                            for (i in 0 until size) put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>) else null,
                    if (parcel.readInt() != 0) (parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            for (i in 0 until size) put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>) else null,
                    if (parcel.readInt() != 0) (parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            for (i in 0 until size) put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>) else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // A 0 flag yields null without consuming a value int; any other flag makes
                        // the next int the Boolean.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
            )
        }

        /**
         * The framework fills the returned array, which starts with size null slots.
         */
        override fun newArray(size: Int): Array<DiagnosisConfigEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisConfigEvent> = Creator()
    }
}
