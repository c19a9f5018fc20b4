package alrelio.android.consumer.upgrade.chooseVarient.models

import android.os.Parcel
import android.os.Parcelable

/**
 * option is nullable only so a Parcel null survives; getOption turns null into "", so callers
 * never see null.
 */
data class VariantOptionHolder(private var option:String? = null, private var span:Int = 0):
    Parcelable {

    fun getOption() : String {
        return this.option?:""
    }

    fun getSpan() : Int {
        return this.span
    }

    fun setSpan(span:Int){
        this.span = span
    }

    // The option label: variant keys are built from it ("Black+64GB").
    override fun toString(): String {
        return getOption()
    }

    // Holders are map keys whose span is set later (setSpan), so only the option identifies one.
    override fun equals(other: Any?): Boolean {
        return other is VariantOptionHolder && other.option == option
    }

    override fun hashCode(): Int {
        return option?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the constructor read order in createFromParcel: option string
        // first, then span int.
        parcel.writeString(option)
        parcel.writeInt(span)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantOptionHolder> {
        override fun createFromParcel(parcel: Parcel): VariantOptionHolder {
            return VariantOptionHolder(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VariantOptionHolder?> {
            return arrayOfNulls(size)
        }
    }


}
