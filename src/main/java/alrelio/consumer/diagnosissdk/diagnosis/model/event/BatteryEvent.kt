/*
 * Carries a battery snapshot (status, level, health, state, voltage, temperature, capacity) that
 * Gson maps through the @SerializedName keys and that travels between Android components in a
 * Parcel. As a BaseEvent it can be written through BaseEventAdapter, which adds its class name to
 * the JSON. writeToParcel and CREATOR must list the fields in the same order with the same
 * presence markers.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BatteryEvent(
        @SerializedName("Status")
        var status: Int? = 0,

        @SerializedName("Level")
        var level: Int? = 0,

        @SerializedName("Health")
        var health: String? = null,

        @SerializedName("BatteryState")
        var batteryState: String? = null,

        @SerializedName("Voltage")
        var voltage: Float? = 0.0f,

        @SerializedName("Temperature")
        var temperature: Float? = 0.0f,

        @SerializedName("Capacity")
        var capacity: Double = 0.0) : BaseEvent() {

    override fun describeContents(): Int {

        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence marker
        val status = this.status
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        val level = this.level
        if (level == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(level)
        }
        out.writeString(health)
        out.writeString(batteryState)
        // Floats use the same marker scheme as the ints: an int marker, followed by a float
        // written with writeFloat only when the value is non-null.
        val voltage = this.voltage
        if (voltage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(voltage)
        }
        val temperature = this.temperature
        if (temperature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(temperature)
        }
        // capacity is non-null, so it is written directly with no marker, and the reader takes it
        // with a plain readDouble.
        out.writeDouble(capacity)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BatteryEvent> = object : Parcelable.Creator<BatteryEvent> {
            override fun createFromParcel(parcel: Parcel): BatteryEvent {
                // Each marker is read before its value. For example, a parcel starting 1, 3, 1, 80
                // yields status 3 and level 80, and health is read next.
                return BatteryEvent(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readDouble())
            }

            override fun newArray(size: Int): Array<BatteryEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
