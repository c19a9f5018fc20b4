/*
 * Holds one diagnosis record: a type string, a creation date, an integer status, an IMEI string
 * and eleven maps from string keys to event objects, one map per event kind. Gson annotations give
 * most of the maps capitalised JSON names. For Android parcels, writeToParcel writes the four
 * scalar fields and then each map in a fixed order, and the private parcel constructor reads them
 * back in exactly that order. The companion CREATOR, an instance of the nested Creator, is the
 * entry point that rebuilds an instance from a parcel.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorDataEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ValueEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent
import com.google.gson.annotations.SerializedName

data class DiagnosisData(
        var type: String? = "",
        @SerializedName("CreatedDate")
        var createdDate: String? = null,
        var status: Int = 0,
        var IMEI: String? = "",
        @SerializedName("ValueEvent")
        var valueEvent: HashMap<String, ValueEvent?>? = null,
        @SerializedName("StatusEvent")
        var statusEvent: HashMap<String, StatusEvent?>? = null,
        @SerializedName("BatteryEvent")
        var batteryEvent: HashMap<String, BatteryEvent?>? = null,
        @SerializedName("StorageEvent")
        var storageEvent: HashMap<String, StorageEvent?>? = null,
        @SerializedName("NetworkEvent")
        var networkEvent: HashMap<String, NetworkEvent?>? = null,
        @SerializedName("WifiEvent")
        var wifiEvent: HashMap<String, WifiEvent?>? = null,
        @SerializedName("CPUEvent")
        var cpuEvent: HashMap<String, CPUEvent?>? = null,
        @SerializedName("SensorEvent")
        var senorDataEvent: HashMap<String, SensorDataEvent?>? = null,
        @SerializedName("GPSEvent")
        var gpsEvent: HashMap<String, GPSEvent?>? = null,
        @SerializedName("PhoneEvent")
        var phoneEvent: HashMap<String, PhoneEvent?>? = null,
        @SerializedName("ChargingEvent")
        var chargingEvent: HashMap<String, ChargingEvent?>? = null) : Parcelable {

    // Reads fields in the order written by writeToParcel; each map is preceded by a presence flag
    // and each entry value by its own null flag.
    private constructor(parcel: Parcel) : this(
            type = parcel.readString(),
            createdDate = parcel.readString(),
            status = parcel.readInt(),
            IMEI = parcel.readString(),
            valueEvent = if (parcel.readInt() == 0) {
                // A presence flag of 0 means writeToParcel found a null map, and no count or
                // entries follow it.
                null
            } else {
                // n is the entry count written just after the presence flag; it sets both the
                // initial capacity and the number of loop passes.
                val n = parcel.readInt()
                // Keys are typed nullable here because Parcel.readString returns String?. The
                // trailing cast retypes the map to the declared property type, which is not
                // checked at runtime because of generic erasure.
                HashMap<String?, ValueEvent?>(n).apply {
                    for (i in 0 until n) {
                        // Each entry is read as its key, then a null flag, then the event body
                        // through that event type's CREATOR when the flag is nonzero. For example,
                        // {"a" -> e, "b" -> null} arrives as 1, 2, "a", 1, body of e, "b", 0.
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else ValueEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, ValueEvent?>
            },
            statusEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, StatusEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else StatusEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, StatusEvent?>
            },
            batteryEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, BatteryEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else BatteryEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, BatteryEvent?>
            },
            storageEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, StorageEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else StorageEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, StorageEvent?>
            },
            networkEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, NetworkEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else NetworkEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, NetworkEvent?>
            },
            wifiEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, WifiEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else WifiEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, WifiEvent?>
            },
            cpuEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, CPUEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else CPUEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, CPUEvent?>
            },
            senorDataEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, SensorDataEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else SensorDataEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, SensorDataEvent?>
            },
            gpsEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, GPSEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else GPSEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, GPSEvent?>
            },
            phoneEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, PhoneEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else PhoneEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, PhoneEvent?>
            },
           chargingEvent = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                HashMap<String?, ChargingEvent?>(n).apply {
                    for (i in 0 until n) {
                        this[parcel.readString()] = if (parcel.readInt() == 0) null else ChargingEvent.CREATOR.createFromParcel(parcel)
                    }
                } as HashMap<String, ChargingEvent?>
            }
    )

    /**
     * The scalar fields come first: type, createdDate, status and IMEI. The nullable strings go
     * through writeString, which the reader's readString can return as null. flags is passed
     * unchanged to each event's own writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(createdDate)
        parcel.writeInt(status)
        parcel.writeString(IMEI)
        // A null map is written as a single 0 and a non-null map as 1. This keeps a null map apart
        // from an empty one, which is written as 1 then 0 and read back as an empty map.
        if (valueEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the entries so the reader knows how many key, flag and
            // body groups to consume.
            parcel.writeInt(valueEvent!!.size)
            // HashMap iteration order is unspecified, but each key is written next to its value,
            // so the rebuilt map has the same contents whatever order the entries come in.
            for ((name, value) in valueEvent!!) {
                parcel.writeString(name)
                // A null event value writes only a 0 flag and no body. This matches the reader,
                // which then stores null under the key without calling CREATOR.
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, flags)
                }
            }
        }
        if (statusEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusEvent!!.size)
            // Inside this loop and the following ones, the destructured name status refers to the
            // map's event value. It shadows the Int property status, which was already written
            // above.
            for ((name, status) in statusEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (batteryEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(batteryEvent!!.size)
            for ((name, status) in batteryEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (storageEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storageEvent!!.size)
            for ((name, status) in storageEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (networkEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(networkEvent!!.size)
            for ((name, status) in networkEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (wifiEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wifiEvent!!.size)
            for ((name, status) in wifiEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        // The cpuEvent block follows wifiEvent here, as it does in the constructor. Reordering any
        // of these blocks in one place without the other would misalign every later field.
        if (cpuEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cpuEvent!!.size)
            for ((name, status) in cpuEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (senorDataEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(senorDataEvent!!.size)
            for ((name, status) in senorDataEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (gpsEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gpsEvent!!.size)
            for ((name, status) in gpsEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        if (phoneEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phoneEvent!!.size)
            for ((name, status) in phoneEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
        // chargingEvent is the final block written, and it pairs with the last block read in the
        // private constructor.
        if (chargingEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chargingEvent!!.size)
            for ((name, status) in chargingEvent!!) {
                parcel.writeString(name)
                if (status == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    status.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * This returns 0, so no special contents such as file descriptors are reported for this
     * object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the private parcel constructor, which is the only path that
     * reads the field order above. newArray returns an array of the requested size filled with
     * nulls.
     */
    class Creator : Parcelable.Creator<DiagnosisData> {
        override fun createFromParcel(parcel: Parcel): DiagnosisData {
            return DiagnosisData(parcel)
        }

        override fun newArray(size: Int): Array<DiagnosisData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisData> = Creator()
    }
}
