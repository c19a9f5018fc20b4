/*
 * Sends the add-device and model-name requests through RequestSubscriber, each with a string tag,
 * and that tag routes the result in onSuccess, onFailure or onError. addDevice shows progress and
 * picks either the supported or the unsupported endpoint. Each add result hides progress through
 * finishRequest and, on success, hands the created product to the view. Model names come back to
 * the view as a list of strings. updateDeviceDetails, loadProduct and isDeviceAlreadyAdded only
 * forward to the methods above.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsManager;

import mvp.BaseView;

import com.alrelio.kaspersky.welratia.R;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import java.util.ArrayList;
import java.util.HashMap;

import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import app.config.AppHelper;
import app.config.RequestSubscriber;

import views.AddDeviceDetailsView;

/**
 * Presenter for the add-device details screen: builds the add-device request, loads model names
 * for a product, and routes the network results back to the view.
 */
public class AddDeviceDetailsPresenterImpl extends AddDeviceDetailsPresenter {
    AddDeviceDetailsPresenterImpl(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context,
                               AnalyticsManager analyticsManager, ServifyPreferences productListener) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
        // The cast assumes the injected view is an AddDeviceDetailsView; any other BaseView fails
        // here with a ClassCastException at construction.
        this.view = (AddDeviceDetailsView) baseView;
        this.productListener = productListener;
    }

    private final AddDeviceDetailsView view;
    private final ServifyPreferences productListener;

    /**
     * A null data payload means setModelNames is never called for that response.
     */
    private void handleModelNames(AlrelioResponse<ArrayList<HashMap<String, Object>>> alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            ArrayList<String> modelNames = new ArrayList<>();
            for (HashMap<String, Object> modelNo : alrelioResponse.getData()) {
                // String concatenation turns a missing "ModelName" key into the text "null"
                // instead of skipping the entry, so the list size always equals the response size.
                modelNames.add("" + modelNo.get("ModelName"));
            }
            if (view != null) view.setModelNames(modelNames);
        }
    }

    private void handleProductAdded(AlrelioResponse<ConsumerProduct> alrelioResponse) {
        ConsumerProduct product = alrelioResponse.getData();
        // A null data payload ends the flow silently; progress was already hidden by finishRequest
        // in onSuccess.
        if (product == null || view == null) return;
        alrelioResponse.isSuccess();
        view.onProductAdded(product);
    }

    /**
     * Every request path ends here so the progress indicator is hidden on success, failure and
     * error alike; only errors add the generic toast.
     */
    private void finishRequest(boolean isError) {
        if (view == null) return;
        view.hideProgress();
        // The toast text comes from a string resource, so every failing request shows the same
        // message whatever the server sent.
        if (isError) view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * Only the product fields are logged; the count, tag name and alert arguments are accepted but
     * not read.
     */
    void logProductAdded(int noOfProducts, String tagName, androidx.appcompat.app.AppCompatActivity addDeviceCountAlert, ConsumerProduct product) {
        // All three product names are read here, so product must be non-null.
        Bundle params = new Bundle();
        params.putString("category", product.getProductSubcategoryName());
        params.putString("brand", product.getBrandName());
        params.putString("product", product.getConsumerProductName());
        params.putString("method", "User Added");

        analyticsManager.logEvent("product_added", params);
    }

    /**
     * Reads brand, subcategory and product from the ConsumerProduct without null checks, so each
     * of those must be set before calling.
     */
    public void addDevice(int consumerId, ConsumerProduct product, String tagName, String uniqueKey,
                          String alternateUDID, String modelNo, String downloadedDeviceUDID,
                          boolean isUnderWarranty, String warrantyTill, boolean isActive, boolean isSupported) {

        // The progress shown here stays up until the result reaches finishRequest through
        // onSuccess, onFailure or onError.
        view.showProgress();
        HashMap<String, Object> jsonMap = new HashMap<>();
        // The keys are the server's field names; null arguments such as warrantyTill or modelNo
        // still go into the map, since HashMap accepts null values.
        jsonMap.put("ConsumerID", consumerId);
        jsonMap.put("BrandID", product.getBrand().getBrandID());
        jsonMap.put("ProductSubCategoryID", product.getProductSubCategory().getProductSubCategoryId());
        jsonMap.put("ProductID", product.getProduct().getProductID());
        // A fixed 0 is sent for ConsumerServiceRequestID, so this request is never tied to a
        // service request.
        jsonMap.put("ConsumerServiceRequestID", 0);

        jsonMap.put("IsUnderWarranty", isUnderWarranty);
        jsonMap.put("WarrantyTill", warrantyTill);

        jsonMap.put("TagName", tagName);
        jsonMap.put("ProductUniqueID", uniqueKey);
        jsonMap.put("AlternateUniqueKey", alternateUDID);
        jsonMap.put("ModelNo", modelNo);
        jsonMap.put("DownloadedDeviceUniqueKey", downloadedDeviceUDID);
        jsonMap.put("IsActive", isActive);

        // Unsupported products go to a separate endpoint and also carry the brand and product
        // names as text alongside the IDs.
        if (isSupported)
            sendAddDevices(jsonMap);
        else {
            jsonMap.put("Brand", product.getBrand().getBrandName());
            jsonMap.put("ProductName", product.getProduct().getProductName());
            sendAddUnsupportedProduct(jsonMap);
        }
    }

    public void requestModelName(long productId) {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("ProductID", productId);

        // The "getModelName" tag must match the case in onSuccess and the check in onFailure, or
        // the result is dropped or shows an error toast.
        subscriptions.add(RequestSubscriber.subscribe("getModelName", remoteDataSource.getModelName(jsonMap), schedulerProvider, this));
    }

    public boolean isProductSupported(Product product, String unique_id) {
        // The answer comes from AppHelper.isProductMatch; no request is sent and progress is not
        // touched.
        return AppHelper.isProductMatch(remoteDataSource, product, unique_id);
    }


    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> loggerParams) {
        // super.onError runs first. Then, unlike onFailure, progress is hidden and the toast is
        // shown for every tag, getModelName included.
        super.onError(tag, throwable, loggerParams);
        finishRequest(true);
    }


    @Override
    public void onFailure(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> loggerParams) {
        // A failed model-name lookup shows no toast and leaves progress as it is, since that
        // request never showed progress.
        if (!"getModelName".equals(tag)) finishRequest(true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> loggerParams) {
        // Progress is hidden before dispatch, including for model-name results, which call
        // hideProgress without a matching showProgress.
        finishRequest(false);
        // A switch on a String throws NullPointerException for a null tag; the tags used here all
        // come from string literals in the send methods.
        switch (tag) {
            case "getModelName":
                handleModelNames(alrelioResponse);
                break;
            // Both add requests share one handler because each returns the created
            // ConsumerProduct.
            case "addUnsupportedConsumerProduct":
            case "addDevices":
                handleProductAdded(alrelioResponse);
                break;
            default:
                break;
        }
    }

    private void sendAddDevices(HashMap<String, Object> jsonMap) {
        // The addDevices tag must match its case in onSuccess, or the created product never
        // reaches the view.
        subscriptions.add(RequestSubscriber.subscribe("addDevices", remoteDataSource.addDevices(jsonMap), schedulerProvider, this));
    }

    private void sendAddUnsupportedProduct(HashMap<String, Object> jsonMap) {
        subscriptions.add(RequestSubscriber.subscribe("addUnsupportedConsumerProduct", remoteDataSource.addUnsupportedConsumerProduct(jsonMap), schedulerProvider, this));
    }

    // The add-device screen calls the steps above under these names.

    /**
     * Loads the model names offered for the product.
     */
    public void loadProduct(long productId) {
        requestModelName(productId);
    }

    public boolean isDeviceAlreadyAdded(Product product, String uniqueId) {
        // Returns exactly what isProductSupported returns for the same arguments.
        return isProductSupported(product, uniqueId);
    }

    public void updateDeviceDetails(int consumerId, ConsumerProduct product, String tagName, String uniqueKey,
                                    String alternateUDID, String modelNo, String downloadedDeviceUDID,
                                    boolean isUnderWarranty, String warrantyTill, boolean isActive, boolean isSupported) {
        // Forwards every argument in the same order, so it shows progress and sends the same
        // request that addDevice does.
        addDevice(consumerId, product, tagName, uniqueKey, alternateUDID, modelNo, downloadedDeviceUDID,
                isUnderWarranty, warrantyTill, isActive, isSupported);
    }
}
