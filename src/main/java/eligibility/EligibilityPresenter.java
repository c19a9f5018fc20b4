/*
 * Drives the eligibility screen by building request maps for three server calls: eligible plans,
 * an eligibility check and the default device. Each request goes to RequestSubscriber with a
 * string tag and this presenter as listener, and progress is shown before each request. The
 * callbacks onSuccess, onFailure and onError switch on the same tag, cast the response data and
 * pass it to EligibilityView. For the eligibility check, device identifiers come from the
 * DeviceInfo held since construction and the consumer id comes from ServifyPreferences.
 * trackEligibilityResult logs an analytics event apart from the network flow.
 */
package eligibility;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import base.ConsumerBaseView;

import app.config.DeviceInfo;
import app.config.RequestSubscriber;

import preferences.ServifyPreferences;

import scheduler.AppSchedulerProvider;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class EligibilityPresenter extends BaseEligibilityPresenter {

    private final EligibilityView view;
    private DeviceInfo deviceInfo;
    private ServifyPreferences consumer;

    EligibilityPresenter(RemoteDataSource apiService,
                         AppSchedulerProvider schedulerProvider,
                         ConsumerBaseView view,
                         Context context,
                         AnalyticsManager sessionManager,
                         ServifyPreferences consumer) {
        super(apiService, schedulerProvider, view, context, sessionManager);
        // The view must implement EligibilityView and, for the next line, also be a BaseActivity;
        // otherwise these casts throw ClassCastException.
        this.view = (EligibilityView) view;
        this.deviceInfo = DeviceInfo.getInstance((BaseActivity) view);
        this.consumer = consumer;

    }
    /**
     * Collects the plan and product fields shared by analytics events; trackEligibilityResult adds
     * more keys to the returned bundle.
     */
    private Bundle buildAnalyticsBundle(ConsumerProduct product, PlanDetail plan) {
        Bundle bundle = new Bundle();
        bundle.putString("plan_name", plan.getPlanDisplayName());
        bundle.putString("plan_type", plan.getPlanType());
        bundle.putString("plan_validity", plan.getPlanValidity());
        bundle.putString("brand", product.getBrandName());
        bundle.putInt("consumer_product_id", product.getConsumerProductID());
        return bundle;
    }

    /**
     * Sends the eligibility check for one plan; the result reaches onEligibilityChecked through
     * onSuccess under the tag "checkEligibility".
     */
    public void checkEligibility(int planId, String dateOfPurchase, double productPurchaseCost) {
        view.showProgress();
        HashMap<String, Object> request = new HashMap<>();
        request.put("PlanID", planId);
        request.put("DateOfPurchase", dateOfPurchase);
        request.put("getStatusMessage", true);
        request.put("ProductUniqueID", deviceInfo.getProductUniqueId());
        request.put("DownloadedDeviceUniqueKey", deviceInfo.getDownloadedDeviceUniqueKey());
        request.put("AlternateUniqueKey", deviceInfo.getAlternateUniqueKey());
        request.put("ConsumerID", consumer.getConsumerId());

        // A zero or negative cost is left out of the request rather than sent, e.g. 0.0 produces
        // no ProductPurchaseCost key.
        if (productPurchaseCost > 0) {
            request.put("ProductPurchaseCost", productPurchaseCost);
        }

        // The tag string must match the case labels in the callbacks below, and the subscription
        // is tracked in disposables from the base presenter.
        disposables.add(RequestSubscriber.subscribeWithListener("checkEligibility", apiService.checkEligibility(request),
                schedulerProvider, this, disposables));
    }

    public void fetchEligiblePlans(int consumerId,
                            int consumerProductId,
                            String dateOfPurchase,
                            String storageCapacity,
                            String ram,
                            long sku,
                            int countryId,
                            BaseActivity baseActivity,
                            double productPurchaseCost) {
        view.showProgress();
        // Uses a DeviceInfo from the given activity rather than the field, for the fallbacks
        // below.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(baseActivity);
        // Empty or null capacity and RAM fall back to this device's values, e.g. "" for
        // storageCapacity sends the device's own capacity.
        if (TextUtils.isEmpty(storageCapacity)) {
            storageCapacity = deviceInfo.getStorageCapacity();
        }
        if (TextUtils.isEmpty(ram)) {
            ram = deviceInfo.getRam();
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerID", consumerId);
        request.put("ConsumerProductID", consumerProductId);
        // DateOfPurchase is omitted when empty, unlike checkEligibility, which always sends it.
        if (!TextUtils.isEmpty(dateOfPurchase)) {
            request.put("DateOfPurchase", dateOfPurchase);
        }
        request.put("CountryID", countryId);
        request.put("StorageCapacity", storageCapacity);
        request.put("RAM", ram);
        request.put("SKU", sku);
        if (productPurchaseCost > 0) {
            request.put("ProductPurchaseCost", productPurchaseCost);
        }
        // ExtraFilter repeats the resolved storage capacity, so after the fallback above both
        // StorageCapacity and ExtraFilter.Value hold the device value.
        HashMap<String, String> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", storageCapacity);
        request.put("ExtraFilter", extraFilter);

        disposables.add(RequestSubscriber.subscribeWithListener("fethEligiblePlans", apiService.fetchEligiblePlans(request),
                schedulerProvider, this, disposables));
    }

    public void fetchDefaultDevice(int consumerId,
                            DeviceInfo deviceInfo) {
        // A default product already held by AlrelioApp goes to the view directly, with no request
        // and no progress indicator.
        ConsumerProduct product = AlrelioApp.getDefaultProduct();
        if (product == null) {
            view.showProgress();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerId);
            params.put("ProductUniqueID", deviceInfo.getProductUniqueId());

            disposables.add(RequestSubscriber.subscribeWithListener("getDefaultDeviceDetails", apiService.getDefaultDeviceDetails(params),
                    schedulerProvider, this, disposables));
        } else {
            view.onConsumerProductLoaded(product);
        }

    }

    /**
     * Logs one "plan_sales_eligibility_check" event with session_data, writing isEligible as "yes"
     * or "no". selectedProduct and selectedPlan must be non-null because their getters are called.
     */
    public void trackEligibilityResult(HashMap<String, String> session_data, ConsumerProduct selectedProduct, PlanDetail selectedPlan, boolean isEligible) {
        Bundle bundle = buildAnalyticsBundle(selectedProduct, selectedPlan);
        bundle.putString("category", selectedProduct.getProductSubcategoryName());
        bundle.putString("product", selectedProduct.getConsumerProductName());
        bundle.putString("eligibility", isEligible? "yes" : "no");
        bundle.putString("date_of_purchase", selectedProduct.getDateOfPurchase());
        analyticsManager.logEvent(bundle, "plan_sales_eligibility_check", session_data);
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // Progress is hidden for every tag, including tags no case handles.
        view.hideProgress();
        switch (apiName) {
            case "getDefaultDeviceDetails":
                // Each cast assumes the response data type for that tag; a different type throws
                // ClassCastException.
                ConsumerProduct product =  (ConsumerProduct) response.getData();
                view.onConsumerProductLoaded(product);
                break;
            case "fethEligiblePlans":
                view.onPlanGroupsLoaded((ArrayList<PlanGroup>) response.getData());
                break;
            case "checkEligibility":
                view.onEligibilityChecked((PurchaseEligibility) response.getData());
                break;

        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse failure, HashMap<String, Object> params) {
        // A getDefaultDeviceDetails failure only hides progress; the other two calls show a
        // generic error and report an ineligible result.
        view.hideProgress();
        switch (apiName) {
            case "fethEligiblePlans":
            case "checkEligibility":
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                view.onEligibilityResult(false);
        }
    }

    @Override
    public void onError(String apiName, Throwable error, HashMap<String, Object> params) {
        // Base error handling runs first, then the per-tag handling.
        super.onError(apiName, error, params);
        switch (apiName) {
            case "getDefaultDeviceDetails":
            case "checkEligibility":
                view.hideProgress();
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                break;

            // A plan-list error reports an ineligible result without the toast.
            case "fethEligiblePlans":
                view.onEligibilityResult(false);

        }
    }
}
