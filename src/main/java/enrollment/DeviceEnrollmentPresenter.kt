/*
 * Drives the device-enrollment screen: each action builds a string-keyed request map, subscribes
 * through RequestSubscriber under a request code, and adds the disposable to the shared
 * disposables container from the base presenter. The callbacks onSuccess, onFailure and onError
 * switch on that same code to update the EnrollmentView. Adding a device leads into a second
 * request for the added product's details. Filtering works locally on the devices already on
 * screen.
 */
package enrollment

import android.content.Context
import analytics.AnalyticsManager
import app.api.RemoteDataSource
import mvp.BaseView
import app.config.AppConfigHelper
import app.config.AppHelper
import app.config.RequestSubscriber
import app.onboarding.TaggedValue
import app.di.module.ConsumerSchedulerProvider
import com.alrelio.kaspersky.welratia.R
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.EnrolledConsumerProductResponse
import alrelio.android.consumer.data.models.EnrollmentPlanDetail
import alrelio.android.consumer.data.models.Pagination
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.base.sdk.android.AppState

class DeviceEnrollmentPresenter(alrelioRepository: RemoteDataSource, schedulerProvider: ConsumerSchedulerProvider, baseView: BaseView, context: Context, analyticsManager: AnalyticsManager)
    : EnrollmentBasePresenter(alrelioRepository,schedulerProvider,baseView,context,analyticsManager)
{
    /**
     * Set once in init by casting the constructor's baseView, which throws ClassCastException if
     * the view does not implement EnrollmentView.
     */
    private var view: EnrollmentView? = null

    init {
        this.view = baseView as EnrollmentView
    }
    /**
     * On success, onSuccess passes the returned ConsumerProduct to fetchProductDetails, so adding
     * a device ends with the screen showing that product's details.
     */
    fun addDeviceToEnrollment(consumerId: Int, selectedConsumerProduct: ConsumerProduct, enrollmentPlanDetail: EnrollmentPlanDetail) {
        view?.showProgress()

        val requestMap: HashMap<String, Any?> =  HashMap()
        requestMap["ConsumerID"] = consumerId
        requestMap["ConsumerProductID"] = selectedConsumerProduct.consumerProductID
        requestMap["GroupSoldPlanID"] = enrollmentPlanDetail.groupSoldPlanID
        requestMap["PlanID"] = enrollmentPlanDetail.planID

        disposables.add(RequestSubscriber.subscribeRequestWithListener("add_device_in_enrollment", dataSource.addDeviceInEnrollment(requestMap), schedulerProvider,this,null, disposables))

    }

    /**
     * Shows no progress of its own because it runs as the second step after adding a device. Only
     * onSuccess handles its code, where the data goes to showProductDetails.
     */
    fun fetchProductDetails(consumerProduct: ConsumerProduct) {
        val requestMap: HashMap<String, Any?> =  HashMap()
        requestMap["ConsumerProductID"] = consumerProduct.consumerProductID
        disposables.add(RequestSubscriber.subscribe("getConsumerProductDetails", dataSource.getConsumerProductDetails(requestMap), schedulerProvider,this))
    }

    /**
     * Asks for one page of ten devices eligible for the plan, with pageNo passed through
     * unchanged. PlanArray always holds one element, which is null when no plan detail is given.
     */
    fun loadEligibleDevices(enrollmentPlanDetail: EnrollmentPlanDetail?, consumerId: Int?, pageNo: Int) {
        view?.showLoadingMessage(context?.getString(R.string.enrollment_eligible_devices_loader_message))
        val requestMap: HashMap<String, Any?> =  HashMap()
        requestMap["ConsumerID"] = consumerId
        requestMap["PlanArray"] = arrayOf(enrollmentPlanDetail?.planID)
        requestMap["CountryID"] = AppConfigHelper.getCountryId()

        val pagination = Pagination()
        pagination.itemsPerPage = 10
        pagination.pageNo = pageNo

        requestMap["pagination"] = pagination
        disposables.add(RequestSubscriber.subscribeRequestWithListener("eligible_devices_for_plan", dataSource.getEligibleDevicesForPlan(requestMap),schedulerProvider,this,null, disposables))
    }

    /**
     * The devices already added under the sold plan come back in onSuccess as an
     * EnrolledConsumerProductResponse, and a failure shows the empty state.
     */
    fun fetchAddedDevices(detail: EnrollmentPlanDetail?, consumerId: Int?) {
        view?.showProgress()
        val requestMap: HashMap<String, Any?> =  HashMap()
        requestMap["ConsumerID"] = consumerId
        requestMap["GroupSoldPlanID"] = detail?.groupSoldPlanID
        // When offline no request is sent, so the progress shown above is hidden here rather
        // than by a callback.
        if(AppState.isAppOnline())
        disposables.add(RequestSubscriber.subscribeRequestWithListener("fetch_added_device", dataSource.fetchAddedDevices(requestMap),schedulerProvider,this,null, disposables))
        else {
            view?.hideProgress()
            view?.showOfflineMessage()
        }
    }



    /**
     * Each entry's value must be a ConsumerProduct. It matches when AppHelper.anyContains finds
     * the query against its tag name, product name, brand name, subcategory or product name, and a
     * missing brand, subcategory or product is passed as an empty string.
     */
    fun filterDevices(query: String, displayDeviceList: ArrayList<TaggedValue>) {
        fun filterDevice(value: ConsumerProduct): Boolean {
            return AppHelper.anyContains(
                query, value.tagName, value.consumerProductName,
                if (value.brand != null) value.brand.brandName else "",
                if (value.productSubCategory != null) value.productSubCategory.productSubCategory else "",
                if (value.product != null) value.product.productName else ""
            )
        }
        // Matches keep the order of displayDeviceList and are copied into the ArrayList that
        // showFilteredDevices takes. No matches still calls the view, with an empty list.
        val queriedDevices = arrayListOf<TaggedValue>()
        val filteredProducts = displayDeviceList.filter { filterDevice(it.value as ConsumerProduct) }
        queriedDevices.addAll(filteredProducts)
        view?.showFilteredDevices(queriedDevices)
    }

    /**
     * Progress is hidden before the base handling for every request code. Only a failed add and an
     * eligible-devices error show anything more.
     */
    override fun onError(requestCode: String?, exception: Throwable?, extras: HashMap<String, Any>?) {
        view?.hideProgress()
        super.onError(requestCode, exception, extras)

        when (requestCode) {
            "add_device_in_enrollment" -> {
                view?.showToastMessage(context.getString(R.string.something_went_wrong),true)
            }
            "fetch_added_device" -> {


            }
            "eligible_devices_for_plan" -> {
                view?.setDevicesAvailable(false)
            }
        }
    }

    /**
     * Adding a device shows the server's message, falling back to the generic text. An
     * added-devices failure shows the empty state, and an eligible-devices failure marks devices
     * as unavailable.
     */
    override fun onFailure(requestCode: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        view?.hideProgress()
        when (requestCode) {
            "add_device_in_enrollment" -> {
                view?.showToastMessage((response?.msg ?: context.getString(R.string.something_went_wrong)),true)
            }
            "fetch_added_device" -> {

                showNoDevicesState()

            }
            "eligible_devices_for_plan" -> {
                view?.setDevicesAvailable(false)
            }
        }
    }

    override fun onSuccess(requestCode: String?, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        view?.hideProgress()
        when (requestCode) {
            "add_device_in_enrollment" -> {
                if (response?.data != null) {
                    fetchProductDetails(response.data as ConsumerProduct)
                }
            }
            "eligible_devices_for_plan" -> {

                // Null data leaves the screen with only the progress hidden.
                if (response?.data != null) {
                    // Devices are shown when there is at least one page or a device list is
                    // present. A totalPageCount of 3 with a null list still calls
                    // showEligibleDevices with 3, while a null count and a null list mark devices
                    // unavailable. The elvis binds tighter than the comparison, so a missing count
                    // compares as 0.
                    val enrolledProductsResponse = response.data as EnrolledConsumerProductResponse?

                    if(enrolledProductsResponse?.pagination?.totalPageCount ?: 0 > 0 ||
                            enrolledProductsResponse?.supportedDevices != null){

                        view?.showEligibleDevices(enrolledProductsResponse?.supportedDevices, enrolledProductsResponse?.pagination?.totalPageCount ?: 0)
                    }else{
                        view?.setDevicesAvailable(false)
                    }

                }
            }
            "fetch_added_device" -> {
                if (response?.data != null) {
                    val enrolledProductsResponse = response.data as EnrolledConsumerProductResponse?
                    view?.showAddedDevices(enrolledProductsResponse?.supportedDevices)

                }
            }
            "getConsumerProductDetails" -> {
                view?.showProductDetails(response?.data as ConsumerProduct)
            }
        }
    }

    private fun showNoDevicesState() {
        view?.showEmptyState()
    }


}
