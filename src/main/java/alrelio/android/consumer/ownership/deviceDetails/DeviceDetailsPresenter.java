/*
 * Drives the device details screen by issuing repository requests for product details, deletion,
 * eligible plans and purchased enrollment plans, and by logging a removal analytics event. Each
 * request is registered in the shared subscriptions container through RequestSubscriber under a
 * string key. Results come back to onSuccess, onFailure or onError, which switch on that key to
 * update the DeviceDetailsView. The key used when subscribing must match a case label exactly, or
 * no screen-specific update happens. The view field is the constructor's view cast to
 * DeviceDetailsView.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.BaseView;

import devicedetails.DeviceDetailsView;

import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SubscriptionPlanResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;

/**
 * Presenter for the device details screen; the view passed in must also be a DeviceDetailsView.
 */
public class DeviceDetailsPresenter extends BaseDeviceDetailsPresenter
{
    /**
     * The constructor's view argument, held as DeviceDetailsView so the screen-specific callbacks
     * below can be called on it.
     */
    private final DeviceDetailsView view;

    DeviceDetailsPresenter(RemoteDataSource repository, ConsumerSchedulerProvider network, BaseView view,
            Context context, AnalyticsManager session)
    {
        super(repository, network, view, context, session);
        // The cast fails with ClassCastException if the view is not a DeviceDetailsView.
        this.view = (DeviceDetailsView) view;
    }

    /**
     * Logs a product_removed event carrying the three values under the keys category, brand and
     * product; a null value is stored in the Bundle as is.
     */
    public void trackProductRemoved(String category, String brand, String product)
    {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("brand", brand);
        bundle.putString("product", product);
        analyticsManager.logEvent("product_removed", bundle);
    }

    /**
     * Requests the details of one product, sending the id under ConsumerProductID; the response
     * arrives in the callbacks under the key getConsumerProductDetails.
     */
    public void fetchProductDetails(int consumerProductId)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", consumerProductId);
        subscriptions.add((RequestSubscriber.subscribeWithListener("getConsumerProductDetails",
                repository.getConsumerProductDetails(map), schedulerProvider, this, subscriptions)));
    }

    public void deleteProduct(ConsumerProduct item)
    {
        // Progress is shown before the request; onSuccess and onFailure both hide it before their
        // switch.
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();

        // A registered id takes precedence: a product with ConsumerProductID 12 and unregistered
        // id 5 is deleted by 12. The unregistered id is sent only when the registered id is 0, and
        // when both are 0 the map stays empty.
        if (item.getConsumerProductID() != 0)
            map.put("ConsumerProductID", item.getConsumerProductID());
        else if (item.getConsumerUnregisteredProductID() != 0)
            map.put("ConsumerUnregisteredProductID", item.getConsumerUnregisteredProductID());

        // The request map is passed along so onSuccess can read back which id key was sent.
        subscriptions.add((RequestSubscriber.subscribeRequestWithListener("deleteConsumerProduct",
                repository.deleteConsumerProduct(map), schedulerProvider, this, map, subscriptions)));
    }


    @Override
    public void onSuccess(String apiKey, AlrelioResponse request, HashMap<String, Object> hashMap)
    {
        // Progress is hidden with no toast on every success, whatever the key.
        hideProgressAndMaybeToast(false);
        switch (apiKey)
        {

            case "fethEligiblePlans":
            {
                // Missing response or missing data becomes a null list rather than a skipped call,
                // so the view always hears back for this key.
                ArrayList plans = null;
                if (request != null && request.getData() != null)
                    plans = (ArrayList) request.getData();
                view.showEligiblePlans(plans);
                break;
            }
            case "getConsumerProductDetails":
            {
                // The app state is updated before the data check, and showAppStatus runs even when
                // the response carries no product.
                AppState.setAppStateOnNetwork();
                if (request.getData() != null)
                {
                    ConsumerProduct product = (ConsumerProduct) request.getData();
                    view.showProductDetails(product);
                }
                view.showAppStatus();
                break;
            }

            case "enrollment_plan_eligible_for_device":
            {
                ArrayList plans = null;
                if (request != null && request.getData() != null)
                    plans = (ArrayList) request.getData();
                view.showEligiblePlanForDevice(plans);
                break;
            }

            case "fetch_purchased_enrollment_plan":
            {
                ArrayList plansList = null;
                if (request != null && request.getData() != null)
                    plansList = ((SubscriptionPlanResponse) request.getData()).getPlanDetailArray();
                view.showPurchasedEnrollmentPlan(plansList);
                break;
            }
            case "deleteConsumerProduct":
            {
                int productId;
                // The id is read back from the request map in the same order deleteProduct chose
                // it, then the view is told to go back.
                if (hashMap.containsKey("ConsumerProductID"))
                    productId = (int) hashMap.get("ConsumerProductID");
                else
                    productId = (int) hashMap.get("ConsumerUnregisteredProductID");
                view.clickedBack();
                break;
            }
        }
    }


    /**
     * Hides the view's progress and, only when asked, shows the generic something_went_wrong
     * toast; both are skipped while view is null.
     */
    private void hideProgressAndMaybeToast(boolean showToast)
    {
        if (view != null)
        {
            view.hideProgress();
            if (showToast)
                view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String apiKey, AlrelioResponse request, HashMap<String, Object> hashMap)
    {
        // Every failure hides progress and shows the generic error toast before any key-specific
        // handling.
        hideProgressAndMaybeToast(true);
        switch (apiKey)
        {

            case "fethEligiblePlans":
                // The list callbacks get null to mean no plans, matching the empty-data path in
                // onSuccess.
                view.showEligiblePlans(null);
                break;

            case "getConsumerProductDetails":
                // Same app-state update and status refresh as on success, so the status is
                // refreshed whether or not details loaded.
                AppState.setAppStateOnNetwork();
                view.showAppStatus();
                break;

            case "enrollment_plan_eligible_for_device":
                view.showEligiblePlanForDevice(null);
                break;

            case "fetch_purchased_enrollment_plan":
                view.showPurchasedEnrollmentPlan(null);
                break;

        }
    }


    @Override
    public void onError(String apiKey, Throwable e, HashMap<String, Object> hashMap)
    {
        // The base class handling runs first; after it, only the product details error shows the
        // toast, while the plan keys hide progress silently.
        super.onError(apiKey, e, hashMap);
        switch (apiKey)
        {
            case "fethEligiblePlans":
                hideProgressAndMaybeToast(false);
                view.showEligiblePlans(null);
                break;

            case "getConsumerProductDetails":
                hideProgressAndMaybeToast(true);
                AppState.setAppStateOnNetwork();
                view.showAppStatus();
                break;

            case "enrollment_plan_eligible_for_device":
                hideProgressAndMaybeToast(false);
                view.showEligiblePlanForDevice(null);
                break;

            case "fetch_purchased_enrollment_plan":
                hideProgressAndMaybeToast(false);
                view.showPurchasedEnrollmentPlan(null);
                break;
        }
    }


    /**
     * Fetches the plans the given product is eligible for.
     *
     * @param consumerProductID id of the consumer the plans are fetched for
     * @param mProduct          product the plans are fetched for
     */
    public void fetchEligiblePlans(int consumerProductID, ConsumerProduct mProduct,
            DeviceInfo deviceInfo)
    {
        HashMap<String, Object> map = new HashMap<>();

        // With a null product no request is made and no callback fires, so the view receives no
        // eligible-plans update.
        if (mProduct != null)
        {
            map.put("ConsumerID", consumerProductID);
            map.put("ConsumerProductID", mProduct.getConsumerProductID());
            map.put("StorageCapacity", mProduct.getStorageCapacity(deviceInfo));
            if (!TextUtils.isEmpty(mProduct.getDateOfPurchase()))
                map.put("DateOfPurchase", mProduct.getDateOfPurchase());

            // ProductID comes from the product itself when positive, otherwise from its nested
            // product object; when neither applies the key is omitted.
            if (mProduct.getProductID() > 0)
                map.put("ProductID", mProduct.getProductID());
            else if (mProduct.getProduct() != null)
                map.put("ProductID", mProduct.getProduct().getProductID());

            // The filter names StorageCapacity as its type; its Value is chosen below.
            HashMap<String, String> filter = new HashMap<>();
            filter.put("Type", "StorageCapacity");

            // When the product is this device (unique ids equal ignoring case), blank RAM and
            // storage values fall back to the DeviceInfo readings; for any other product the
            // stored values are sent even if empty.
            if (mProduct.getProductUniqueID() != null
                    && mProduct.getProductUniqueID().equalsIgnoreCase(deviceInfo.getUniqueId()))
            {

                map.put("RAM", (TextUtils.isEmpty(mProduct.getRAM())) ?
                        deviceInfo.getRam() :
                        mProduct.getRAM());
                filter.put("Value", (TextUtils.isEmpty(mProduct.getStorageCapacity())) ?
                        deviceInfo.getStorageCapacity() :
                        mProduct.getStorageCapacity());

            }
            else
            {
                map.put("RAM", mProduct.getRAM());
                filter.put("Value", mProduct.getStorageCapacity());
            }

            map.put("SKU", mProduct.getFinishedGoodID());
            map.put("ExtraFilter", filter);
            subscriptions.add((RequestSubscriber.subscribe("fethEligiblePlans",
                    repository.fetchEligiblePlans(map), schedulerProvider, this)));
        }
    }


    /**
     * Requests the consumer's purchased plans of the five listed types for one product, which must
     * be non-null; results arrive under fetch_purchased_enrollment_plan, with null passed where
     * deleteProduct passes its map.
     */
    void fetchPurchasedEnrollmentPlan(int consumerId, ConsumerProduct product)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerID", consumerId);
        body.put("ConsumerProductID", product.getConsumerProductID());
        body.put("PlanType",
                new String[]{"ENROLLMENT", "Protect", "Buyback", "Custom", "Combo"});
        subscriptions.add((RequestSubscriber.subscribeRequestWithListener("fetch_purchased_enrollment_plan",
                repository.fetchPurchasedEnrollmentPlan(body), schedulerProvider, DeviceDetailsPresenter.this, null,
                subscriptions)));
    }


}
