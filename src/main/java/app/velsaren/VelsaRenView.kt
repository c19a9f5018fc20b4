/*
 * Screen callbacks that the VelsaRen presenter drives: a loading toggle, the config to show, and
 * device characteristics, which arrive as null whenever they could not be loaded.
 */
package app.velsaren

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

interface VelsaRenView : BaseView {

    fun showCrackDConfig(config: CrackDConfig)
    fun setLoading(isLoading: Boolean)
    fun showDeviceInfo(deviceInfo: DeviceCharacteristics?)
}
