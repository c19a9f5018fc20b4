package alrelio.consumer.diagnosissdk.diagnosis.model

import zc.c_2

/**
 * Battery readings for the device; level, health, state and temperature are nullable, while
 * capacity always defaults to 0.0.
 */
data class OSBatteryInfo(
    @c_2("level")
    var level: Int? = 0,
    @c_2("health")
    var health: String? = null,
    @c_2("pstate")
    var batteryState: String? = null,
    @c_2("t")
    var temperature: Float? = 0.0f,
    @c_2("capacity")
    var capacity: Double = 0.0
)
