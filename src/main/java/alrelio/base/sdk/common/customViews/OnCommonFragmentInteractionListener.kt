/*
 * Declares the callbacks a fragment uses to report button events and to set the toolbar title.
 */
package alrelio.base.sdk.common.customViews

interface OnCommonFragmentInteractionListener {
    fun onFragmentInteraction(buttonName: String, outerEventState: Int?, customEvent:Int, refreshCall: Boolean = false)
    fun setToolbarTitle(title: String, paddingStart: Int)
}
