/*
 * Holds one SKU record that Gson fills from JSON through the SerializedName keys and that can be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order: skuModelID, productID, codeType, codeValue, showSkuAttribute,
 * productName, the attribute list, brandName, brandID. Each nullable number or boolean is preceded
 * by an int flag, 0 for null and 1 for present, so a null comes back as null and not as zero.
 * Strings carry their own null, so they have no flag.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SKUModel(
    @SerializedName("SkuModelID") var skuModelID: Long? = 0,
    @SerializedName("ProductID") var productID: Long? = 0,
    @SerializedName("CodeType") var codeType: String? = "",
    @SerializedName("CodeValue") var codeValue: String? = "",
    @SerializedName("ShowSkuAttribute") var showSkuAttribute: Boolean? = false,
    @SerializedName("ProductName") var productName: String? = "",
    @SerializedName("skuModelAttributes") var skuModelAttributes: ArrayList<SKUModelAttributes>? = arrayListOf(),
    @SerializedName("BrandName") var brandName: String? = "",
    @SerializedName("BrandID") var brandID: Int? = 0
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels a SKUModel.
     */
    companion object CREATOR : Parcelable.Creator<SKUModel> {
        override fun createFromParcel(parcel: Parcel): SKUModel {
            // Arguments are positional, so they must follow both the constructor order and the
            // order writeToParcel writes in.
            return SKUModel(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                // presence flag, then the size, then the items without per-item flags
                parcel.readInt().let {
                    if (it == 0) null else {
                        // A list written as flag 1 and size 0 comes back as an empty list, not
                        // null.
                        val size = parcel.readInt()
                        val list = ArrayList<SKUModelAttributes>(size)
                        for (i in 0 until size)
                            // Each attribute is read straight from the same parcel, so its two
                            // strings must sit inline here, just as writeToParcel put them.
                            list.add(SKUModelAttributes.createFromParcel(parcel))
                        list
                    }
                },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() })
        }

        override fun newArray(size: Int): Array<SKUModel?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (this@SKUModel.skuModelID == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(this@SKUModel.skuModelID!!)
        }

        if (this@SKUModel.productID == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(this@SKUModel.productID!!)
        }

        writeString(this@SKUModel.codeType)
        writeString(this@SKUModel.codeValue)

        // Takes two ints when present: true is written as 1,1, false as 1,0, and null as a single
        // 0.
        if (this@SKUModel.showSkuAttribute == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(if (this@SKUModel.showSkuAttribute == true) 1 else 0)
        }

        writeString(this@SKUModel.productName)

        // Writes the flag that createFromParcel checks before it reads a size.
        if (this@SKUModel.skuModelAttributes == null)
            writeInt(0)
        else {
            writeInt(1)
            this@SKUModel.skuModelAttributes?.let {
                val size = it.size
                writeInt(size)
                for (i in 0 until size)
                    // Each item appends its own name and value strings with no length or flag of
                    // its own.
                    this@SKUModel.skuModelAttributes!![i].writeToParcel(
                        dest,
                        flags
                    )
            }
        }

        writeString(this@SKUModel.brandName)

        // The last field, so a reader that stops early or reads one more value is out of step
        // here.
        if (this@SKUModel.brandID == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(this@SKUModel.brandID!!)
        }
    }
}
