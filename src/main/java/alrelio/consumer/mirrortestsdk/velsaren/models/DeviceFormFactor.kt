/*
 * Pairs each form factor with a label and DeviceConfig value; FOLD's toString yields fold.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import resources.DeviceConfig

enum class DeviceFormFactor(val type: String, val config:Int) {

    REGULAR("regular", DeviceConfig.REGULAR), FOLD("fold", DeviceConfig.FOLD), FLIP("flip",
        DeviceConfig.FLIP);

    override fun toString(): String {
        return type
    }

}
