/*
 * Holds a nullable string _S and an optional Ids value, both defaulted.
 */
package alrelio.consumer.mirrortestsdk.data.models

data class DeviceAtlasData(val _S: String? = "",
                           val ids : Ids? = null)
