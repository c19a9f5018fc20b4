/*
 * A Parcelable wrapper around a map from string keys to optional DiagnosisConfigEvent entries,
 * plus an extension that loads it from AlrelioPref. The parcel layout is a presence flag, then the
 * entry count, then for each entry its key, a null flag and, when present, the event's own parcel
 * data. createFromParcel reads these back in the same order. The event's writeToParcel and CREATOR
 * must also stay matched, because reading resumes right after its bytes.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap
import alrelio.base.sdk.data.AlrelioPref

data class DiagnosisConfig(
    @SerializedName("diagnosisConfig")
    var diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (diagnosisConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, {"a": event, "b": null} writes 1, 2, "a", 1, the event's data, "b", 0.
            val diagnosisConfigSize = requireNotNull(diagnosisConfig).size
            parcel.writeInt(diagnosisConfigSize)
            requireNotNull(diagnosisConfig).onEach {
                parcel.writeString(it.key)
                if (it.value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The event writes itself inline into the same parcel, and flags are passed
                    // through unchanged.
                    it.value?.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisConfig> =
            object : Parcelable.Creator<DiagnosisConfig> {
                override fun createFromParcel(parcel: Parcel): DiagnosisConfig {
                    // Keys are typed nullable here because readString returns String?.
                    var diagnosisConfig: HashMap<String?, DiagnosisConfigEvent?>? = null
                    val diagnosisConfigBoolean = parcel.readInt()
                    if (diagnosisConfigBoolean != 0) {
                        val diagnosisConfigSize = parcel.readInt()
                        // Sized from the stored count to avoid rehashing while filling.
                        diagnosisConfig = HashMap(diagnosisConfigSize)
                        // A count of 0 runs no iterations and yields an empty map, not null, so
                        // the null-versus-empty distinction survives a round trip.
                        for (i in 0..<diagnosisConfigSize) {
                            val key = parcel.readString()
                            val isInnerObjectNull = parcel.readInt()
                            val value = if (isInnerObjectNull == 0) {
                                null
                            } else {
                                // Consumes the event's fields from the current parcel position,
                                // leaving the cursor at the next key.
                                DiagnosisConfigEvent.CREATOR.createFromParcel(parcel)
                            }
                            diagnosisConfig[key] = value
                        }
                    }

                    // Keys come from writeToParcel, which only writes non-null keys
                    @Suppress("UNCHECKED_CAST")
                    return DiagnosisConfig(diagnosisConfig as HashMap<String, DiagnosisConfigEvent?>?)
                }

                override fun newArray(size: Int): Array<DiagnosisConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/**
 * A null receiver yields null without calling getObject; otherwise this returns the map of the
 * object stored under "DiagnosisConfig", or null when getObject returns null.
 */
fun AlrelioPref?.getDiagnosisConfig(): HashMap<String, DiagnosisConfigEvent?>? =
        this?.getObject("DiagnosisConfig", DiagnosisConfig::class.java)?.diagnosisConfig
