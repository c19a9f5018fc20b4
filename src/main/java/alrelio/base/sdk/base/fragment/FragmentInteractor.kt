/*
 * Single-method callback that ScreenAttentionConfirmFragment calls on its button click.
 */
package alrelio.base.sdk.base.fragment

fun interface FragmentInteractor {
    fun onButtonClick(infoClicked: Boolean)
}
