/*
 * Wraps one mutable, nullable deviceToken string that defaults to null.
 */
package alrelio.consumer.mirrortestsdk.data.models

data class DeviceToken(
    var deviceToken : String? = null
)
