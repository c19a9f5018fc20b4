/*
 * Groups a list of SKUModel records under one grouping attribute string. The parcel holds the
 * string, then a presence flag, a count, and each SKUModel's own layout written one after another.
 * Items have no length prefix, so the reader must read exactly what SKUModel.writeToParcel wrote
 * for every item.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SKUModelData(
    @SerializedName("GroupingAttribute") var groupingAttribute: String? = "",
    @SerializedName("skuModels") var skuModels: ArrayList<SKUModel>? = arrayListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SKUModelData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SKUModelData(readString(),
                // presence flag, then the size, then the items without per-item flags
                readInt().let {
                    if (it == 0) null else {
                        val size = readInt()
                        val list = ArrayList<SKUModel>(size)
                        for (i in 0 until size)
                            // Passing the same parcel lets each call move the read position past
                            // one whole SKUModel, so the next loop turn starts at the next item.
                            list.add(SKUModel.createFromParcel(parcel))
                        list
                    }
                })
        }

        override fun newArray(size: Int): Array<SKUModelData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(this@SKUModelData.groupingAttribute)

        if (this@SKUModelData.skuModels == null)
            writeInt(0)
        else {
            writeInt(1)
            this@SKUModelData.skuModels?.let {
                val size = it.size
                writeInt(size)
                for (i in 0 until size)
                    // Writes with the same flags the caller passed in, so every nested SKUModel
                    // and its attributes end up in this one parcel.
                    this@SKUModelData.skuModels!![i].writeToParcel(
                        dest,
                        flags
                    )
            }
        }
    }
}
