/*
 * Sends the two server requests the documents screen needs, the logistics details fetch and the
 * document email, each keyed by the service request ID. Each call shows progress, builds a
 * parameter map, subscribes through RequestSubscriber with this presenter as listener and keeps
 * the subscription in subscriptions. The results come back through onSuccess, onFailure or
 * onError, which hide progress and route by request name back to the view.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import logging.Logger;

import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;

import com.alrelio.kaspersky.welratia.R;

import logistics.PickupDropView;

import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class DownloadPickupDocumentsPresenter extends PickupDocumentsBasePresenter {
    private final PickupDropView pickupDropView;

    DownloadPickupDocumentsPresenter(RemoteDataSource service, ConsumerSchedulerProvider repository, BaseView view, Context context) {
        super(service, repository, view, context);
        // The view must implement PickupDropView or this cast throws; the fragment does.
        this.pickupDropView = (PickupDropView) view;
    }

    void fetchPickupDropDetails(int consumerServiceRequestID) {
        Logger.debug("getPickupDropLogisticsDetails called");
        pickupDropView.showProgress();

        HashMap<String, Object> requestParams = new HashMap<>();
        // The map key is sent to the server as a parameter name, so it must match exactly.
        requestParams.put("ConsumerServiceRequestID", consumerServiceRequestID);

        // The name "getPickupDropLogisticsDetails" is what onSuccess and onFailure switch on, so
        // both places must spell it the same.
        subscriptions.add(RequestSubscriber.subscribeWithListener("getPickupDropLogisticsDetails", service.getPickupDropLogisticsDetails(requestParams), schedulerProvider, this, subscriptions));
    }

    void sendEmail(int consumerServiceRequestId, String email){
        Logger.debug("sendEmail called");
        pickupDropView.showProgress();

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ConsumerServiceRequestID", consumerServiceRequestId);
        // The address is sent as given; the fragment has already trimmed and validated it.
        requestParams.put("EmailID", email);

        subscriptions.add(RequestSubscriber.subscribeWithListener("sendLogisticsDocs", service.sendLogisticsDocs(requestParams), schedulerProvider, this, subscriptions));
    }

    @Override
    public void onError(String requestName, Throwable ex, HashMap<String, Object> requestDetail) {
        // Only onError calls the parent handler first; onFailure and onSuccess handle the result
        // entirely here.
        super.onError(requestName, ex, requestDetail);
        if (pickupDropView != null) {
            pickupDropView.hideProgress();
            pickupDropView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> requestDetail) {
        if (pickupDropView != null) {
            pickupDropView.hideProgress();
            // Unknown request names only hide progress, with no message shown.
            switch (requestName) {
                case "getPickupDropLogisticsDetails":
                    pickupDropView.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "sendLogisticsDocs":
                    // A failed send shows the server's own message, while a failed details fetch
                    // shows the generic error text.
                    pickupDropView.showToastMessage(alrelioResponse.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> requestDetail) {
        if (pickupDropView != null) {
            pickupDropView.hideProgress();
            switch (requestName) {
                case "getPickupDropLogisticsDetails":
                    // Assumes the response data for this request is a PickupDropLogisticsDetails;
                    // any other type makes this cast throw.
                    pickupDropView.showPickupDropDetails((PickupDropLogisticsDetails) alrelioResponse.getData());
                    break;
                case "sendLogisticsDocs":
                    // close() dismisses any open email dialog and shows the emailed confirmation.
                    pickupDropView.close();
                    break;
            }
        }
    }
}
