/*
 * Holds broadcast action strings for GPS provider, airplane mode and SIM state changes, for use in
 * intent filters.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

object IntentFilterConstants {
    const val GPS_STATE_FILTER = "android.location.PROVIDERS_CHANGED"
    const val AIRPLANE_MODE_FILTER = "android.intent.action.AIRPLANE_MODE"
    const val SIM_STATE_FILTER = "android.intent.action.SIM_STATE_CHANGED"
}
