/*
 * Presenter for the product details and plan documents screen. Each public request method builds a
 * HashMap of parameters, starts a repository call through RequestSubscriber under a string tag,
 * and adds the subscription to disposables. Results return through onSuccess, onFailure or
 * onError, which switch on that same tag and drive the PlanDocumentsView. A successful product
 * update chains into a fresh details request, and loading the default device skips the network
 * when AlrelioApp already holds a product.
 */
package app.product;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import app.config.AppHelper;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;
import app.config.AppConfigHelper;
import app.config.PlanUtils;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

public class ProductDetailsPresenter extends AbstractProductPresenter {

    private final PlanDocumentsView view;

    ProductDetailsPresenter(RemoteDataSource repository,
                            ConsumerSchedulerProvider preferences,
                            BaseView view,
                            Context context,
                            AnalyticsManager analyticsManager,
                            ServifyPreferences prefs
    ) {

        super(repository, preferences, view, context, analyticsManager);
        // This is the same object as the BaseView handed to super, kept with its narrower type.
        // The cast throws ClassCastException if that view does not implement PlanDocumentsView.
        this.view = (PlanDocumentsView) view;
    }

    /**
     * Handles the getConsumerProductDetails result. It returns quietly when the payload or the
     * view is null, and otherwise passes the product to showUpdatedProduct.
     */
    private void onProductDetailsLoaded(AlrelioResponse<ConsumerProduct> data){

        if (data.getData() == null || view == null) {
            return;
        }

        if (data.isSuccess()){
        }
        view.showUpdatedProduct(data.getData());
    }

    /**
     * Shows the fetched default device, or a generic error toast when the response carries no
     * product.
     */
    private void onDefaultDeviceLoaded(AlrelioResponse<ConsumerProduct> productAlrelioResponse) {

        if (productAlrelioResponse.getData() != null) {
            ConsumerProduct data = productAlrelioResponse.getData();

            view.showProductDetails(data);
        } else {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Progress is hidden first. A null response leaves the list untouched, while a present
     * response passes its data on, even when that data is null.
     */
    private void onPlanDocumentsLoaded(AlrelioResponse<ArrayList<PlanDocument>> documentsRes) {

        view.hideProgress();
        if(documentsRes != null){
            view.showPlanDocuments(documentsRes.getData());
        }
    }

    /**
     * After an update, the product is fetched again by its ID so the screen shows the server's
     * copy. When it is the app's current product, its purchase date is also copied into PlanUtils.
     */
    private void onProductUpdated(AlrelioResponse<ConsumerProduct> productResp){

        if (productResp != null && productResp.getData() != null){
            fetchProductDetails(productResp.getData().getConsumerProductID());

            if (AppHelper.isCurrentProduct(productResp.getData().getConsumerProductID())){
                PlanUtils.setPurchaseDate(productResp.getData().getDateOfPurchase());
            }
        }
    }

    /**
     * Shows progress, which every result callback hides. This is the only request here sent with
     * subscribe instead of subscribeWithListener, so disposables is not passed along.
     */
    void fetchProductDetails(int productID){
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productID);
        disposables.add(RequestSubscriber
                .subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(params), schedulerProvider, this));
    }

    /**
     * When AlrelioApp has a cached default product, that product is shown at once with no request
     * and no progress indicator. Otherwise the server is asked for the device matching this
     * consumer ID and the unique ID read through the activity's DeviceInfo.
     */
    public void loadDefaultDevice(int consumerID, BaseActivity activity) {
        ConsumerProduct product;

        product = AlrelioApp.getDefaultProduct();
        if (product == null){
            view.showProgress();
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerID);
            params.put("ProductUniqueID", DeviceInfo.getInstance(activity).getUniqueId());

            disposables.add(RequestSubscriber
                    .subscribeWithListener("getDefaultDeviceDetails",
                            repository.getDefaultDeviceDetails(params),
                            schedulerProvider,
                            this,
                            disposables));
        } else {
            view.showProductDetails(product);
        }
    }

    public void fetchPlanDocument(int planID) {

        HashMap<String, Object> params = new HashMap<>();
        // Each filter value is wrapped in a one-element array. For example, planID 42 is sent as
        // [42], with the configured country ID and the IPID type wrapped the same way.
        params.put("EntityValue", new int[]{planID});
        params.put("EntityType", "PlanID");
        params.put("CountryIDArray", new int[]{AppConfigHelper.getCountryId()});
        params.put("PlanDocumentTypeArray", new String[]{"IPID"});

        disposables.add(RequestSubscriber
                .subscribeWithListener("getPlanDocument", repository.getPlanDocument(params), schedulerProvider, this, disposables));
    }

    /**
     * Sends only DateOfPurchase inside the update object, so no other product field is included in
     * this request.
     */
    public void updateDateOfPurchase(int productID, String datePurchase){

        HashMap<String, Object> params = new HashMap<>();
        params.put("DateOfPurchase", datePurchase);

        updateProduct(productID, params);
    }

    /**
     * The caller's map is nested under updateObj beside the product ID, for example
     * {ConsumerProductID: 7, updateObj: {DateOfPurchase: ...}}. A success is routed to
     * onProductUpdated.
     */
    public void updateProduct(int productID, HashMap<String, Object> objParams){

        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productID);
        params.put("updateObj", objParams);

        disposables.add(RequestSubscriber
                .subscribeWithListener("updateConsumerProduct", repository.updateConsumerProduct(params), schedulerProvider, this, disposables));
    }


    /**
     * Every tag gets the generic toast and has progress hidden. The plan document request
     * additionally receives a null list, so the view gets an explicit result for it.
     */
    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> data) {
        super.onError(tag, error, data);

        view.showToastMessage(context.getString(R.string.something_went_wrong), true);

        view.hideProgress();
        Logger.error(error.getLocalizedMessage());

        if ("getPlanDocument".equals(tag)) {
            view.showPlanDocuments(null);
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        view.hideProgress();
        switch (tag) {
            case "getDefaultDeviceDetails":
            case "updateConsumerProduct":

                String msg = response == null || TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong) : response.getMsg();
                view.showToastMessage(msg, true);
                break;

            case "getPlanDocument":
                view.showPlanDocuments(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        view.hideProgress();
        switch (tag) {
            case "getDefaultDeviceDetails":
                onDefaultDeviceLoaded(response);
                break;
            case "updateConsumerProduct":
                onProductUpdated(response);
                break;
            case "getPlanDocument":
                onPlanDocumentsLoaded(response);
                break;
            case "getConsumerProductDetails":
                onProductDetailsLoaded(response);
                break;
            default:
                break;
        }
    }
}
