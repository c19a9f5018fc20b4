package alrelio.base.sdk.base.fragment

/**
 * Callback from instruction dialogs when their button is tapped.
 */
interface FragmentInteractor {
    fun onButtonClick(infoClicked: Boolean)
}
