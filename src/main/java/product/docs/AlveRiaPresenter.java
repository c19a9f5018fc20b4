/*
 * Fetches and uploads the document list for a consumer product and pushes the results to an
 * AlveRiaView. loadAlveRia sends "getAlveRia" through RequestSubscriber with this presenter as the
 * callback. addProductDoc sends "addProductDocumets" and puts the product in the args map; when
 * that succeeds, onDocsAdded logs an analytics event and reloads the list. Every callback first
 * hides progress through stopLoading, and errors and failures also get a toast. The API name
 * string routes each onSuccess call, so names given to subscribeRequest must match the switch
 * cases exactly.
 */
package product.docs;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;

import app.config.RequestSubscriber;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import analytics.AnalyticsManager;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class AlveRiaPresenter extends ProductPresenterBase {

    private final AlveRiaView view;

    AlveRiaPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
        // The cast throws ClassCastException at construction if the supplied view does not
        // implement AlveRiaView.
        this.view = (AlveRiaView) view;
    }

    /**
     * Reads the product back from the args map that addProductDoc filled under the
     * "ConsumerProduct" key, so both places must use the same key.
     */
    private void onDocsAdded(HashMap<String, Object> params) {

        if (this.view != null) {

            ConsumerProduct consumerProduct = (ConsumerProduct) params.get("ConsumerProduct");

            logProductAdded(consumerProduct);

            this.loadAlveRia(consumerProduct);

        }

    }

    /**
     * Shows the data whether it came from the network or from local storage; a null data payload
     * leaves the view untouched.
     */
    private void deliverAlveRia(AlrelioResponse<ArrayList<ConsumerProductDoc>> response, int productID) {

        if (this.view != null && response.getData() != null) {
            if (response.isOffline()) {
                Logger.log("Displaying local product docs");
            }
            this.view.showAlveRia(response.getData());
        }

    }

    /**
     * Progress is hidden for both outcomes, but the generic error toast appears only when isError
     * is true.
     */
    private void stopLoading(boolean isError) {

        if (this.view != null) {
            this.view.hideProgress();
            if (isError)
                this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }

    }

    /**
     * Sends the product's subcategory, brand and name as the "device_bill_added" analytics event.
     */
    private void logProductAdded(ConsumerProduct consumerProduct) {
        final Bundle params = new Bundle();
        params.putString("category", consumerProduct.getProductSubcategoryName());
        params.putString("brand", consumerProduct.getBrandName());
        params.putString("product", consumerProduct.getConsumerProductName());
        analyticsManager.logEvent("device_bill_added", params);
    }

    public void loadAlveRia(ConsumerProduct consumerProduct) {

        HashMap<String, Object> params = new HashMap<>();

        // Prefers the registered ID and falls back to the unregistered ID only when the first is
        // 0; if both are 0 the map is sent empty. Example: ID 0 with unregistered ID 17 sends
        // {ConsumerUnregisteredProductID=17}.
        if (consumerProduct.getConsumerProductID() != 0)
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
            params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());

        // The same params map comes back as args, which onSuccess checks for ConsumerProductID.
        RequestSubscriber.subscribeRequest("getAlveRia", remoteDataSource.getAlveRia(params), schedulerProvider, this, params);

    }

    /**
     * Uploads a single image document; when no view is attached nothing happens, not even the
     * progress indicator.
     */
    public void addProductDoc(String productImagePath, ConsumerProduct consumerProduct) {

        if (view != null) {

            view.showProgress();

            ArrayList<ConsumerProductDoc> alveRia = new ArrayList<>();

            ConsumerProductDoc productDoc = new ConsumerProductDoc();
            productDoc.setConsumerProductID(consumerProduct.getConsumerProductID());
            // The new entry gets document ID 0 and takes the registered product ID as set above,
            // even when that ID is 0.
            productDoc.setConsumerProductDocumentID(0);
            productDoc.setActive(true);
            productDoc.setFilePath(productImagePath);
            productDoc.setType("image");

            alveRia.add(productDoc);

            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerProduct", consumerProduct);

            // onSuccess matches this exact API name to route the result to onDocsAdded.
            RequestSubscriber.subscribeRequest("addProductDocumets", remoteDataSource.addAlveRia(alveRia), schedulerProvider, this, params);

        }

    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> args) {
        // Base class handling runs before the progress is hidden and the toast is shown.
        super.onError(apiName, throwable, args);
        stopLoading(true);
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse serviceResponse, HashMap<String, Object> args) {

        // Progress is hidden before dispatch, so it also ends for API names that have no case
        // below.
        stopLoading(false);

        switch (apiName) {

            case "getAlveRia":
                // unregistered products are requested without a ConsumerProductID
                deliverAlveRia(serviceResponse, args.containsKey("ConsumerProductID") ? (Integer) args.get("ConsumerProductID") : 0);
                break;

            case "addProductDocumets":
                // A successful upload logs an analytics event and then starts a fresh load of the
                // list.
                onDocsAdded(args);
                break;

        }

    }

    @Override
    public void onFailure(String apiName, AlrelioResponse serviceResponse, HashMap<String, Object> args) {
        // A response the subscriber reports as failed only hides progress and shows the toast; the
        // list is not reloaded.
        stopLoading(true);
    }
}
