/*
 * Requests the plans for which an entered activation code is valid, then reports the outcome to
 * the view and to analytics. fetchEligiblePlans shows progress and builds a request map from
 * preferences, app config, the default product and device details. It adds the code and subscribes
 * the repository call under the tag "fethEligiblePlans", with this presenter as the callback.
 * onSuccess and onFailure hide progress, log the outcome and pass the plans or message to the
 * view, while onError shows a generic toast.
 */
package app.product

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.alrelio.kaspersky.welratia.R

import app.api.RemoteDataSource

import app.di.module.ConsumerSchedulerProvider

import app.config.AppConfigHelper
import app.config.DeviceInfo
import app.config.RequestSubscriber

import analytics.AnalyticsManager

import preferences.ServifyPreferences

import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.webservice.model.AlrelioResponse

import mvp.BaseView

class ActivationSubmitter(
    alrelioRepository: RemoteDataSource,
    schedulerProvider: ConsumerSchedulerProvider,
    baseView: BaseView,
    context: Context,
    alrelioPref: ServifyPreferences,
    analyticsManager: AnalyticsManager
) : BaseActivationPresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context,
    analyticsManager
) {
    /**
     * The cast throws ClassCastException at construction if the supplied view does not implement
     * ActivityView.
     */
    private val view: ActivityView = baseView as ActivityView
    private val alrelioPref: ServifyPreferences = alrelioPref

    /**
     * ConsumerID and CountryID are always set, even when their values are null. Product and device
     * fields are added only when a default product exists.
     */
    private fun buildRequestParams(readDeviceUtils: DeviceInfo): HashMap<String, Any?> {
        val defaultProduct = AlrelioApp.getDefaultProduct()

        val map = HashMap<String, Any?>()

        map["ConsumerID"] = alrelioPref.getConsumerId()
        map["CountryID"] = AppConfigHelper.getCountryId()

        if (defaultProduct != null) {
            map["ProductID"] = defaultProduct.getProductID()
            map["ConsumerProductID"] = defaultProduct.getConsumerProductID()

            val storageCapacity = defaultProduct.getStorageCapacity(readDeviceUtils)
            map["StorageCapacity"] = storageCapacity
            map["RAM"] = readDeviceUtils.totalMemory
            map["SKU"] = defaultProduct.getFinishedGoodID()

            // TextUtils.isEmpty covers both null and empty, so either one leaves DateOfPurchase
            // out of the map.
            if (!TextUtils.isEmpty(defaultProduct.getDateOfPurchase())) {
                map["DateOfPurchase"] = defaultProduct.getDateOfPurchase()
            }

            map["AllowPlanRegistration"] = true

            val extraFilter = HashMap<String, Any?>()
            extraFilter["Type"] = "StorageCapacity"
            extraFilter["Value"] = storageCapacity
            map["ExtraFilter"] = extraFilter

            map["PurchaseCountry"] = defaultProduct.getPurchaseCountry()
            map["ProductUniqueID"] = readDeviceUtils.imei
            map["DownloadedDeviceUniqueKey"] = readDeviceUtils.serial
            map["AlternateUniqueKey"] = readDeviceUtils.alternateImei
        }

        return map
    }

    /**
     * Activation code is entered
     *
     * @param code whether it was correct
     */
    private fun logActivation(code: String?) {
        // The caller passes the outcome strings correct or incorrect, so activation_code records
        // that outcome. Product and brand are attached only when a default product exists.
        val defaultProduct = AlrelioApp.getDefaultProduct()
        val bundle = Bundle()

        if (defaultProduct != null) {
            bundle.putLong("product_id", defaultProduct.getProductID())
            bundle.putInt("brand", defaultProduct.getBrandId())
        }

        bundle.putString("activation_code", code)
        analyticsManager.logEvent(bundle, "activation_code_entered")
    }

    fun fetchEligiblePlans(readDeviceUtils: DeviceInfo, code: String) {
        // Each result callback in this class hides the progress again.
        view.showProgress()

        val map = buildRequestParams(readDeviceUtils)

        if (!map.isEmpty()) {
            map["Code"] = code
            map["isDefaultDeviceActivation"] = AlrelioApp.getDefaultProduct() != null
            // The tag must equal the string checked in onSuccess and onFailure. Otherwise those
            // callbacks only hide progress.
            subscriber.add(
                RequestSubscriber.subscribe("fethEligiblePlans", repository.fetchEligiblePlans(map), scheduler, this)
            )
        }
    }

    override fun onError(tag: String?, throwable: Throwable?, cache: HashMap<String, Any?>?) {
        // The superclass handles the error first. After that the same toast appears whatever the
        // tag.
        super.onError(tag, throwable, cache)
        view.hideProgress()
        view.showToastMessage(context.getString(R.string.something_went_wrong), true)
    }

    override fun onFailure(
        tag: String?,
        response: AlrelioResponse<*>?,
        cache: HashMap<String, Any?>?
    ) {
        view.hideProgress()
        if ("fethEligiblePlans" == tag) {
            logActivation("incorrect")
            // On failure the view still gets showPlans, with null plans and the response message.
            view.showPlans(null, response?.msg)
        }
    }

    override fun onSuccess(
        tag: String?,
        response: AlrelioResponse<*>?,
        cache: HashMap<String, Any?>?
    ) {
        view.hideProgress()
        if ("fethEligiblePlans" == tag) {
            logActivation("correct")
            // The data is cast unchecked to a list of PlanGroup. A null response or null data
            // passes null.
            view.showPlans(
                response?.data
                        as ArrayList<PlanGroup>?, response?.msg
            )
        }
    }
}
