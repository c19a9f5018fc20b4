/*
 * Holds fixed battery-related numbers: a depletion amount and time, and a minimum and maximum
 * level.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

object DefaultValues {
    const val BATTERY_DEPLETION: Int = 10
    const val BATTERY_DEPLETION_TIME: Int = 10000

    const val BATTERY_MINIMUM: Int = 20
    const val BATTERY_MAXIMUM: Int = 30

}
