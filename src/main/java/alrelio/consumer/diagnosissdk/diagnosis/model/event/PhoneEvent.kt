/*
 * Carries a device's identity and status details as one diagnosis event. Gson uses the
 * SerializedName keys for JSON, and Parcelable moves the event between Android components.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order. Each nullable number or boolean is written after a presence flag: 0 means null, and 1
 * means the value follows. Adding or reordering a field means changing both sides together.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneEvent(
    @field:SerializedName("Brand") var brand: String? = null,
    @field:SerializedName("Model") var model: String? = null,
    @field:SerializedName("Device") var device: String? = null,
    @field:SerializedName("Manufacturer") var manufacturer: String? = null,
    @field:SerializedName("Product") var product: String? = null,
    @field:SerializedName("IMEI1") var imei1: String? = null,
    @field:SerializedName("IMEI2") var imei2: String? = null,
    @field:SerializedName("Serial") var serial: String? = null,
    @field:SerializedName("Hardware") var hardware: String? = null,
    @field:SerializedName("AndroidVersion") var androidVersion: String? = null,
    @field:SerializedName("SDKVersion") var SDKVersion: Int? = 0,
    @field:SerializedName("IsRooted") var isRooted: Boolean? = false,
    @field:SerializedName("SoftwareVersion") var softwareVersion: String? = null,
    @field:SerializedName("Status") var status: Int? = 0,
    @field:SerializedName("IsRootedString") var isRootedString: String? = null
) : BaseEvent() {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(model)
        out.writeString(device)
        out.writeString(manufacturer)
        out.writeString(product)
        out.writeString(imei1)
        out.writeString(imei2)
        out.writeString(serial)
        out.writeString(hardware)
        out.writeString(androidVersion)
        // For example, SDKVersion = 33 writes the ints 1 then 33, while null writes only 0, so the
        // reader must check the flag before reading a value.
        if (this.SDKVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.SDKVersion!!)
        }
        if (this.isRooted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as int 1 or 0, and the reader turns any nonzero value back
            // into true.
            out.writeInt(if (this.isRooted!!) 1 else 0)
        }
        out.writeString(softwareVersion)
        if (this.status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.status!!)
        }
        // This field is written last, so it must also be read last.
        out.writeString(isRootedString)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneEvent> = object : Parcelable.Creator<PhoneEvent> {
            override fun createFromParcel(parcel: Parcel): PhoneEvent {
                // Named arguments are evaluated in source order here, so the reads follow the
                // write order. In each conditional, the flag int is consumed before the value int.
                return PhoneEvent(
                    brand = parcel.readString(),
                    model = parcel.readString(),
                    device = parcel.readString(),
                    manufacturer = parcel.readString(),
                    product = parcel.readString(),
                    imei1 = parcel.readString(),
                    imei2 = parcel.readString(),
                    serial = parcel.readString(),
                    hardware = parcel.readString(),
                    androidVersion = parcel.readString(),
                    SDKVersion = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isRooted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    softwareVersion = parcel.readString(),
                    status = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isRootedString = parcel.readString()
                )
            }

            // The array starts with every slot null, for the framework to fill.
            override fun newArray(size: Int): Array<PhoneEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
