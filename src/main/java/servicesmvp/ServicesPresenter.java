/*
 * Fetches one device's service history for its tab and routes each answer to ServicesView by the
 * name the request was subscribed under. Each fetch method builds a parameter map, gives the
 * remote call to RequestSubscriber with this presenter as listener, and adds the returned
 * disposable to the disposables it shares with the base presenter. The answers come back to
 * onSuccess, onFailure and onError keyed by that same name string. That string is the only link
 * between a request and its handler, so the subscribe calls, both switches and the guide-topic
 * check in onError must spell it alike.
 */
package servicesmvp;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;
import logging.Logger;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Loads the history of one device for its services tab: its service requests
 * (getConsumerServiceRequestDetails), its purchased plans (getPurchaseHistory) and its guide
 * topics. Each result goes to the view under the request's name; a failed history request hands
 * the view a null list so the tab stops waiting for it, a failed guide-topic request keeps the
 * topics the tab already has.
 */
public class ServicesPresenter extends BasePresenter {

    /**
     * The same object as the base view, held under its ServicesView type so the result callbacks
     * need no cast at each call.
     */
    private final ServicesView view;

    ServicesPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                      BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The view must also implement ServicesView, or this cast throws.
        this.view = (ServicesView) view;
    }

    /**
     * A silent refresh (pull to refresh) keeps the progress indicator hidden.
     */
    public void fetchProducts(int consumerId, int consumerProductId, boolean silentRefresh) {
        Logger.log("fetchProducts called");
        // Progress is shown only here; fetchPlans and fetchGuideTopics never show it, yet every
        // answer hides it.
        if (!silentRefresh) view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", consumerProductId);
        params.put("getActiveRequests", false);
        // This name is the key onSuccess and deliverEmpty switch on; renaming it on one side alone
        // leaves the answer unhandled.
        disposables.add(RequestSubscriber.subscribe("getDevicesUnderRepair",
                remoteDataSource.getDevicesUnderRepair(params), schedulerProvider, this));
    }

    /**
     * Runs without a progress indicator; its answer reaches onPlansLoaded as a list, or as null
     * when the request fails or errors.
     */
    public void fetchPlans(int consumerId, int consumerProductId) {
        Logger.log("fetchPlans called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", consumerProductId);
        disposables.add(RequestSubscriber.subscribe("getPlanDetails",
                remoteDataSource.getPlanDetails(params), schedulerProvider, this));
    }

    /**
     * The product is sent by its registered id when that is non-zero, else by its unregistered id;
     * for example ids 0 and 57 send ConsumerUnregisteredProductID 57. A null product, or both ids
     * 0, sends only ConsumerID and GuideItemType.
     */
    public void fetchGuideTopics(int consumerId, ConsumerProduct product) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        if (product != null) {
            if (product.getConsumerProductID() != 0)
                params.put("ConsumerProductID", product.getConsumerProductID());
            else if (product.getConsumerUnregisteredProductID() != 0)
                params.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
        }
        params.put("GuideItemType", 1);
        disposables.add(RequestSubscriber.subscribe("getGuideTopic",
                remoteDataSource.getGuideTopic(params), schedulerProvider, this));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // Any answer hides the indicator, so with several requests in flight it goes away at the
        // first one to return.
        view.hideProgress();
        // An unknown name matches no case, so only the progress is hidden.
        switch (apiName) {
            case "getDevicesUnderRepair":
                // At run time only the ArrayList type is checked; the element type is not, so data
                // of another element type passes here and shows up only when the view reads it.
                view.onProductsLoaded((ArrayList<ConsumerProduct>) response.getData());
                break;
            case "getPlanDetails":
                view.onPlansLoaded((ArrayList<PlanDetail>) response.getData());
                break;
            case "getGuideTopic":
                view.onGuideTopicsLoaded((ArrayList<GuideTopic>) response.getData());
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        super.onFailure(apiName, response, params);
        view.hideProgress();
        // A failure answer adds no toast of its own here, unlike onError.
        deliverEmpty(apiName);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        view.hideProgress();
        // Only the history requests tell the user; the guide topics are an extra.
        if (!"getGuideTopic".equals(apiName))
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        deliverEmpty(apiName);
    }

    /**
     * getGuideTopic has no case, so after a failed topic request the view is not called and keeps
     * its current topics; the two history names get null.
     */
    private void deliverEmpty(String apiName) {
        switch (apiName) {
            case "getDevicesUnderRepair":
                view.onProductsLoaded(null);
                break;
            case "getPlanDetails":
                view.onPlansLoaded(null);
                break;
        }
    }
}
