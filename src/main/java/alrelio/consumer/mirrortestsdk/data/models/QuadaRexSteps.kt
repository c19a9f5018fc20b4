/*
 * Carries the settings of one step across Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: fields are written and read in the same order.
 * Each nullable number or boolean is written as an int flag, 0 for null and 1 for present,
 * followed by the value only when present. Strings use writeString/readString, which carry null
 * themselves. Adding or reordering a field means changing both methods in the same way.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults apply only when an instance is built in code; createFromParcel passes every
 * argument by position, in writeToParcel order.
 */
data class QuadaRexSteps(
    var titleId: Int? = 0,
    var titleStepName: String? = "",
    var titleStepDesc: String? = "",
    var instruction: String? = "",
    var uiBoxSize: String? = "",
    var name: String? = "",
    var deviceLeftTimeDelay:Long? =6000,
    var deviceLeftFrameThreshold:Float? =2f,
    var phoneDetectionAccuracy:Float? =0.61f,
    var allowPhoneDetectionCrop:Boolean? =false,
    var analyzerType:String? ="",
    var illuminationMode:String? ="",
) : Parcelable {
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (titleId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(titleId!!)
        }
        out.writeString(titleStepName)
        out.writeString(titleStepDesc)
        out.writeString(instruction)
        out.writeString(uiBoxSize)
        out.writeString(name)
        // Same flag-then-value layout; the flag is an int even though the value that follows is a
        // long.
        if (deviceLeftTimeDelay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(deviceLeftTimeDelay!!)
        }
        if (deviceLeftFrameThreshold == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(deviceLeftFrameThreshold!!)
        }
        if (phoneDetectionAccuracy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(phoneDetectionAccuracy!!)
        }
        if (allowPhoneDetectionCrop == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stores the boolean as an int: true is written as 1 and false as 0.
            out.writeInt(if(allowPhoneDetectionCrop!!) 1 else 0)
        }

        out.writeString(analyzerType)
        out.writeString(illuminationMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadaRexSteps> = object : Parcelable.Creator<QuadaRexSteps> {
            override fun createFromParcel(parcel: Parcel): QuadaRexSteps {
                return QuadaRexSteps(
                    when (parcel.readInt()) {
                        // A flag of 0 means titleId was null; any other flag reads the int that
                        // follows.
                        0 -> null
                        else -> parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    }
                    ,
                    when (parcel.readInt()) {
                        // Any nonzero stored int becomes true, so a written 1 comes back as true
                        // and 0 as false.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QuadaRexSteps?> {
                return arrayOfNulls(size)
            }
        }
    }
}
