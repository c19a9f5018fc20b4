/*
 * Screen contract the device-enrollment presenter drives, adding to BaseView the calls for added,
 * eligible, filtered and detailed devices, paging totals, loading and offline messages, and
 * availability.
 */
package enrollment

import mvp.BaseView
import app.onboarding.TaggedValue
import alrelio.android.consumer.data.models.ConsumerProduct

interface EnrollmentView : BaseView {

    fun showAddedDevices(arrayList: ArrayList<ConsumerProduct>?)
    fun showEligibleDevices(arrayList: ArrayList<ConsumerProduct>?, totalPage: Int)

    fun showLoadingMessage(loader_message: String?)
    fun showEmptyState()

    fun showOfflineMessage()
    fun showProductDetails(consumerProduct: ConsumerProduct)

    fun showFilteredDevices(queriedDevices: ArrayList<TaggedValue>)

    fun setDevicesAvailable(b: Boolean)
}
