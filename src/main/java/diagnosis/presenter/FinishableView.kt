package diagnosis.presenter

import alrelio.base.sdk.base.contract.BaseView

/**
 * Contract for screens that a presenter can close or whose dialog it can dismiss.
 */
interface FinishableView : BaseView {
    fun finishActivity()
    fun dismissDialog2()
}
