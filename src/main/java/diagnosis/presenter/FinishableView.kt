package diagnosis.presenter

import alrelio.base.sdk.base.contract.BaseView

/**
 * Contract for screens that a presenter can close or tell that the session is saved.
 */
interface FinishableView : BaseView {
    fun finishActivity()
    fun onSessionSaved()
}
