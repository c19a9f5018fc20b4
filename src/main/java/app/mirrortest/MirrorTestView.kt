/*
 * Mirror test screen contract: the presenter calls showMirrorResult after saving a session and
 * finishActivity after clearing it.
 */
package app.mirrortest

import alrelio.base.sdk.base.contract.BaseView

interface MirrorTestView : BaseView {
    fun finishActivity()
    fun showMirrorResult()
}
