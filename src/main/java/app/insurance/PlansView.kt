package app.insurance

import mvp.BaseView2
import alrelio.android.consumer.insurance.models.PlanGroup

/**
 * Screen that receives the claim-eligible plan groups after filtering.
 */
interface PlansView : BaseView2 {
    fun showPlans(list: ArrayList<PlanGroup>)
}
