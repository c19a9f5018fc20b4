/*
 * Carries an optional ClassifyImage across a Parcel: writeToParcel emits a presence flag then the
 * image's own fields, and Creator reads that flag before rebuilding the image.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class Data(
    var data: ClassifyImage?=null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        data.let {
            // A 0 marks null; otherwise 1 precedes the ClassifyImage fields, so the reader must
            // see the same flag first.
            if (it==null) output.writeInt(0) else {
                output.writeInt(1)
                it.writeToParcel(output, flags)
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                data = if (parcel.readInt()==0) null else ClassifyImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }

    }
}
