/*
 * Sends a service rating to the remote data source and routes each reply back to a product-list
 * view. submitRating shows progress, builds a RateRequest and subscribes the "rateService" call
 * through RequestSubscriber with this presenter as listener, keeping the subscription in
 * disposables. onSuccess, onFailure and onError switch on the request code, "rateService" or
 * "getDevicesUnderRepair", to hide progress and then thank the user, show products or show an
 * error. logRatingEvent reports the finished rating as an analytics event.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import mvp.BaseView;
import productlist.ProductListView;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class RateService extends RateServiceBase  {

    /**
     * The same view object handed to the base presenter, kept under its narrower type so
     * ProductListView calls such as showProducts and showEmpty can be made.
     */
    private final ProductListView rateView;

    RateService(RemoteDataSource userDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(userDataSource, schedulerProvider, view, context,analyticsManager);
        // The view must implement ProductListView; any other BaseView throws ClassCastException
        // here.
        rateView = (ProductListView) view;
    }

    /**
     * Builds a flat analytics bundle and logs it as "service_rating_given"; the warranty flag goes
     * out as the string "yes" or "no", not as a boolean.
     */
    public void logRatingEvent(String category, String brand, String productName,
                               int requestId, int requestTypeId,
                               boolean isServiceUnderWarranty, int rating) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("brand", brand);
        params.putString("product", productName);
        params.putInt("request_id", requestId);
        params.putInt("request_type_id", requestTypeId);
        params.putString("service_under_warranty", isServiceUnderWarranty ? "yes" : "no");
        params.putInt("rating", rating);

        analyticsManager.logEvent("service_rating_given", params);
    }

    void submitRating(float rating, int consumerServiceRequestId, String feedbackText, String userProblems) {
        Logger.debug("submitRating called");
        rateView.showProgress();
        RateRequest rateRequest = new RateRequest();
        rateRequest.setRating(rating);
        rateRequest.setFeedback(feedbackText);
        rateRequest.setUserProblems(userProblems);
        rateRequest.setConsumerServiceRequestId(consumerServiceRequestId);
        // The "rateService" code passed here is the key the three callbacks switch on, so renaming
        // it means renaming those cases as well.
        disposables.add(RequestSubscriber.subscribeWithListener("rateService", dataSource.rateService(rateRequest), schedulerProvider, this, disposables));
    }

    @Override
    public void onSuccess(String requestCode, AlrelioResponse baseRes, HashMap<String, Object> extras) {
        // Any request code other than the two cases below is ignored.
        switch (requestCode) {
            case "rateService": {
                if (rateView != null) {
                    rateView.hideProgress();
                    rateView.showToastMessage(this.context.getString(R.string.thank_you_for_rating), false);
                    // In RateUsActivity, showEmpty logs the rating event and closes the screen, so
                    // a successful submit ends the flow.
                    rateView.showEmpty();
                }
                break;
            }
            case "getDevicesUnderRepair": {
                // An offline response neither hides progress nor shows a list.
                if(rateView != null && !baseRes.isOffline()) {
                    rateView.hideProgress();
                    // Raw cast: the response data is taken to be a list of ConsumerProduct, which
                    // the view scans for the first product still needing a rating.
                    rateView.showProducts((ArrayList) baseRes.getData());
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(String requestCode, AlrelioResponse baseRes, HashMap<String, Object> extras) {
        if (rateView != null) {
            switch (requestCode) {
                // A failed rating only hides progress, so the rating sheet stays open.
                case "rateService":
                    rateView.hideProgress();
                    break;
                case "getDevicesUnderRepair":
                    if(!baseRes.isOffline()){
                        rateView.hideProgress();
                        rateView.showError();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String requestCode, Throwable e, HashMap<String, Object> extras) {
        if (rateView != null) {
            switch (requestCode) {
                case "rateService":
                    rateView.hideProgress();
                    break;
                case "getDevicesUnderRepair":
                    rateView.hideProgress();
                    rateView.showError();
                    break;
            }
        }
        // The base presenter's error handling always runs, even when rateView is null or the code
        // matches no case.
        super.onError(requestCode, e, extras);
    }
}
