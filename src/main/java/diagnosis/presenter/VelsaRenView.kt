/*
 * View contract with a scanning state and a characteristics display that accepts null.
 */
package diagnosis.presenter

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

interface VelsaRenView : BaseView {
    fun showScanning()
    fun showCharacteristics(characteristics: DeviceCharacteristics?)
}
