/*
 * The screen contract that ClaimPlansPresenter drives: BaseView plus receiving the filtered plan
 * list.
 */
package app.insurance

import mvp.BaseView
import alrelio.android.consumer.insurance.models.PlanGroup

interface PlansView : BaseView {
    fun showPlans(list: ArrayList<PlanGroup>)
}
