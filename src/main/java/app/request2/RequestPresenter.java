/*
 * Drives a service-request screen: each public action shows progress where needed, builds a
 * parameter map and subscribes to a web-service call through RequestSubscriber under a method tag.
 * The tag comes back in onSuccess, onFailure or onError, which switch on it to update the view.
 * Cancelling also passes a restore map whose IDs reach the success callback, where a local
 * notification for the request is cleared on a background thread.
 */
package app.request2;

import android.content.Context;
import android.os.AsyncTask;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.localnotification.LocalNotificationUtils;

import com.alrelio.kaspersky.welratia.R;

import analytics.AnalyticsManager;

import logging.Logger;

import java.util.HashMap;

import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class RequestPresenter extends BaseRequestPresenter {
    private final RequestView view;
    private final Context context;

    RequestPresenter(RemoteDataSource webService, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context, AnalyticsManager analyticsManager) {
        super(webService, schedulerProvider, baseView, context, analyticsManager);
        // Throws ClassCastException unless the supplied view implements RequestView.
        this.view = (RequestView) baseView;
        this.context = context;
    }

    public void loadRequestDetails(int ConsumerServiceRequestID) {
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", ConsumerServiceRequestID);

        // The tag string here must equal a case in onSuccess; an unmatched tag only hides progress
        // there.
        disposables.add(RequestSubscriber.subscribeWithListener("getRequestDetails", webService.getRequestDetails(params), schedulerProvider, this, disposables));
    }

    public void sendLogisticsDocs(int ConsumerServiceRequestID, String EmailID) {
        // Unlike the other actions, this one shows no progress, though its callbacks still call
        // hideProgress.
        Logger.debug("sendEmail called");

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", ConsumerServiceRequestID);
        params.put("EmailID", EmailID);

        disposables.add(RequestSubscriber.subscribeWithListener("sendLogisticsDocs", webService.sendLogisticsDocs(params), schedulerProvider, this, disposables));
    }

    public void cancelRepair(int ConsumerServiceRequestID, String Remarks, int ConsumerProductID) {
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", ConsumerServiceRequestID);
        params.put("Remarks", Remarks);

        // The restore map is handed back to the callbacks as restoreDataHashMap; notifyCancelled
        // reads ConsumerServiceRequestID from it.
        HashMap<String, Object> restoreHashMap = new HashMap<>();
        restoreHashMap.put("ConsumerServiceRequestID", ConsumerServiceRequestID);
        restoreHashMap.put("ConsumerProductID", ConsumerProductID);

        disposables.add(RequestSubscriber.subscribeRequestWithListener("cancelRepairRequest", webService.cancelRepairRequest(params), schedulerProvider, this, restoreHashMap, disposables));
    }

    @Override
    public void onFailure(String method, AlrelioResponse baseLoginResponse, HashMap<String, Object> restoreDataHashMap) {
        if (view != null) {
            view.hideProgress();

            // Only the logistics call shows the server's own message; every other failed call gets
            // the generic text.
            if ("sendLogisticsDocs".equals(method)) {
                view.showToastMessage(baseLoginResponse.getMsg(), true);
            } else {
                view.showToastMessage(baseContext.getString(R.string.something_went_wrong), true);
            }
        }
    }

    @Override
    public void onError(String method, Throwable t, HashMap<String, Object> restoreDataHashMap) {
        // The base handling runs first, then progress is hidden and a generic error is shown.
        super.onError(method, t, restoreDataHashMap);

        if (view != null) {
            view.hideProgress();
            view.showToastMessage(baseContext.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onSuccess(String method, AlrelioResponse baseLoginResponse, HashMap<String, Object> restoreDataHashMap) {
        if (view != null) {
            view.hideProgress();

            switch (method) {
                case "getRequestDetails":
                    RequestDetails requestDetails = (RequestDetails) baseLoginResponse.getData();
                    view.showRequestDetails(requestDetails);
                    break;

                case "sendLogisticsDocs":
                    view.showToastMessage(baseLoginResponse.getMsg(), false);
                    view.showLogisticsSent();
                    break;

                case "cancelRepairRequest":
                    // Clearing the notification runs on AsyncTask's serial background executor and
                    // reads its ID from the restore map built in cancelRepair.
                    AsyncTask.execute(() -> notifyCancelled(restoreDataHashMap));

                    // cancel success
                    if (baseLoginResponse.isSuccess()) {
                        int consumerProductId = (int) restoreDataHashMap.get("ConsumerProductID");
                    }

                    // The toast and showCancelSuccess follow for every response reaching this
                    // case, whatever isSuccess returns.
                    view.showToastMessage(baseContext.getString(R.string.service_cancelled_successfully), false);

                    view.showCancelSuccess();
                    break;
            }
        }
    }

    private void notifyCancelled(HashMap<String, Object> requestHashMap) {
        // The cast unboxes the Integer stored by cancelRepair; a missing key would throw
        // NullPointerException.
        int ConsumerServiceRequestID = (int) requestHashMap.get("ConsumerServiceRequestID");
        LocalNotificationUtils.cancelNotification(context, ConsumerServiceRequestID);
    }
}
