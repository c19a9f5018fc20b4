/*
 * View contract that receives fetched plan groups, possibly null, with a message.
 */
package app.product

import alrelio.android.consumer.insurance.models.PlanGroup

import mvp.BaseView

interface ActivityView : BaseView {
    fun showPlans(plans: ArrayList<PlanGroup>?, msg: String?)
}
