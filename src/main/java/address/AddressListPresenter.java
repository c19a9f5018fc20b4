/*
 * Loads a consumer's saved addresses and shows them in an AddressListView, with an extra "New"
 * entry added to the list. loadUserLocations starts a request tagged "getUserLocations" and adds
 * its subscription to the shared disposables. RequestSubscriber then calls back onSuccess,
 * onFailure or onError on this presenter with that tag. onSuccess sends the response to
 * onLocationsLoaded, and the other two callbacks hide progress and show a toast.
 */
package address;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;

import app.config.RequestSubscriber;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class AddressListPresenter extends BaseAddressListPresenter {

    private final AddressListView view;

    AddressListPresenter(RemoteDataSource repository, BaseView view, ConsumerSchedulerProvider scheduler, Context context) {
        super(repository, scheduler, view, context);
        // The cast throws ClassCastException if the injected view does not implement
        // AddressListView.
        this.view = (AddressListView) view;
    }

    private void onLocationsLoaded(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        ArrayList<ConsumerAddress> addresses = response.getData();
        boolean isOffline = response.isOffline();
        // Offline or unsuccessful responses are only logged here, and the list below is still
        // built from the response data; progress is hidden only in the online, successful branch.
        if (isOffline || !response.isSuccess()) {
            Logger.info("Displaying locally saved consumer addresses");
        } else {
            view.hideProgress();
        }

        // the "New" entry goes last or first, depending on the flag
        addresses.add(FeatureFlags.addNewItemAtEnd ? addresses.size() : 0, new ConsumerAddress("New"));
        // With three saved addresses, "New" is placed at index 3 when FeatureFlags.addNewItemAtEnd
        // is set and at index 0 otherwise, so the view gets four items either way.
        view.showAddresses(addresses);
    }


    /**
     * Pass showProgress as false to reload without a spinner; id is sent under the "ConsumerID"
     * key.
     */
    public void loadUserLocations(int id, boolean showProgress) {
        if (showProgress) view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", id);
        // The tag "getUserLocations" must match the case labels in onSuccess and onFailure, or the
        // response is silently ignored.
        disposables.add(RequestSubscriber.subscribeWithListener("getUserLocations", repository.getUserLocations(params), schedulerProvider, this, disposables));
    }

    private void onLoadError() {
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onError(String requestName, Throwable e, HashMap<String, Object> requestParams) {
        onLoadError();
        // The view is reset first, and then the base class gets the error.
        super.onError(requestName, e, requestParams);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Only the location request has a failure message; progress is hidden on this path.
        switch (requestName) {
            case "getUserLocations":
                view.hideProgress();
                view.showToastMessage(context.getString(R.string.unable_to_fetch_address), true);
                break;
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Request names other than "getUserLocations" fall through and do nothing.
        switch (requestName) {
            case "getUserLocations":
                onLocationsLoaded(response);
                break;
        }
    }


}
