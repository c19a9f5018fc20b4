/*
 * Sends one address lookup per loadAddresses call and turns each of its outcomes into a call to
 * showSavedAddresses, so the screen gets a list every time. Failures and errors pass an empty list
 * and then a toast, each with its own message.
 */
package search;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;
import logging.Logger;
import mvp.BasePresenter;
import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Loads the consumer's saved addresses (ConsumerFavouritelocation/getUserLocations) for the
 * search-area screen, which lists them above the place search.
 */
public class SearchPresenter extends BasePresenter {

    private final SearchAreaView searchView;

    public SearchPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast means the base view must implement SearchAreaView.
        this.searchView = (SearchAreaView) view;
    }

    public void loadAddresses(int consumerId) {
        Logger.debug("loadAddresses called");
        HashMap<String, Object> params = new HashMap<>();
        // This service takes the id as "ConsumerID", unlike the consumer service's "consumerID";
        // e.g. 42 gives {ConsumerID=42}, and no progress is shown for this lookup.
        params.put("ConsumerID", consumerId);
        disposables.add(RequestSubscriber.subscribeWithListener("getUserLocations",
                remoteDataSource.getUserLocations(params), schedulerProvider, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // Other api names are ignored, so any other request answered here leaves the screen
        // unchanged.
        if ("getUserLocations".equals(apiName)) {
            ArrayList<ConsumerAddress> addresses = (ArrayList<ConsumerAddress>) response.getData();
            // No data becomes an empty list, so the view is never handed null here.
            searchView.showSavedAddresses(addresses != null ? addresses : new ArrayList<>());
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        super.onFailure(apiName, response, params);
        // The list is emptied before the toast appears.
        searchView.showSavedAddresses(new ArrayList<>());
        searchView.showToastMessage(context.getString(R.string.unable_to_fetch_address), true);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        searchView.showSavedAddresses(new ArrayList<>());
        searchView.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }
}
