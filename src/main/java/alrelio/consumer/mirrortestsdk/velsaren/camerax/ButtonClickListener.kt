/*
 * Turns a fragment button click into a retry when proceed is false, and otherwise into a mirror
 * result carrying the flag fixed at construction.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import alrelio.base.sdk.base.fragment.FragmentInteractor

class ButtonClickListener(
    private val activity: VelsaRenCameraXActivity,
    private val text: String,
    private val flag: Boolean
) : FragmentInteractor {
    override fun onButtonClick(proceed: Boolean) {
        if (!proceed) activity.onUserRetry(text)
        else activity.handleMirrorResult(flag, text)

    }
}
