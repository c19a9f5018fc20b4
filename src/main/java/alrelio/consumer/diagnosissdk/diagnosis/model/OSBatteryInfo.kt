/*
 * Holds a battery snapshot for Gson under short JSON keys; level and temperature default to zero,
 * health and state to null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class OSBatteryInfo(
    @SerializedName("level")
    var level: Int? = 0,
    @SerializedName("health")
    var health: String? = null,
    @SerializedName("pstate")
    var batteryState: String? = null,
    @SerializedName("t")
    var temperature: Float? = 0.0f,
    @SerializedName("capacity")
    var capacity: Double = 0.0
)
