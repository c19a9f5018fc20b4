package app.product

import alrelio.android.consumer.insurance.models.PlanGroup

import mvp.BaseView2

interface ActivityView : BaseView2 {
    /**
     * Plans arrive null when the server rejects the code, with msg carrying its message.
     */
    fun showPlans(plans: ArrayList<PlanGroup>?, msg: String?)
}
