/*
 * Runs the address screens of plan purchase. Each request method shows progress, then starts one
 * remote call through RequestSubscriber under a string name. The shared onSuccess, onFailure and
 * onError callbacks use that name to send results back to the EligibilityView. Every request name
 * started here has a matching onSuccess case, and each case hides progress before doing anything
 * else.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.RequestSubscriber;

import eligibility.EligibilityView;

import logging.Logger;

import app.api.RemoteDataSource;
import analytics.AnalyticsManager;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import mvp.BaseView;

public class AddressPresenter extends BasePlanPurchasePresenter {
    private final EligibilityView view;

    /**
     * The same view goes to the base constructor and is also kept here under the narrower
     * EligibilityView type; passing a BaseView of any other type fails at this cast with a
     * ClassCastException.
     */
    AddressPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, AnalyticsManager manager) {
        super(remoteDataSource, schedulerProvider, view, context, manager);
        this.view = (EligibilityView) view;
    }

    private void addLocation(ConsumerAddress consumerAddress) {
        view.showProgress();
        // The name "addLocation" is the key onSuccess switches on; if it is renamed here without
        // renaming the case, progress stays shown after the reply.
        RequestSubscriber.subscribe("addLocation", remoteDataSource.addLocation(consumerAddress), schedulerProvider, this);
    }

    private void showStates(AlrelioResponse<ArrayList<State>> response) {
        if (response.getData() != null) {
            ArrayList<State> stateCodes = response.getData();
            // Inserts a prompt entry with id -1 at index 0 so the picker opens on "select
            // location"; for example, states [A, B] reach the view as [prompt, A, B].
            stateCodes.add(0, new State(context.getString(R.string.select_location), -1));
            view.onStatesLoaded(stateCodes);
        } else {
            // A null data payload is reported with the generic error message rather than passed on
            // as an empty list.
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void updateLocation(ConsumerAddress consumerAddress) {
        view.showProgress();
        RequestSubscriber.subscribe("updateLocation", remoteDataSource.updateLocation(consumerAddress), schedulerProvider, this);
    }

    /**
     * An ID of 0 marks an address that the server does not yet hold, so it is added; any other ID,
     * such as 42, updates that entry. Both paths end in onAddressConfirmed.
     */
    void saveLocation(ConsumerAddress address) {
        if (address.getConsumerFavouriteLocationID() == 0) {
            addLocation(address);
        } else {
            updateLocation(address);
        }
    }

    public void validateZipcode(String zipcode, int countryId) {
        view.showProgress();
        // "CountryID" and "Zipcode" are the parameter names sent with the validation request.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CountryID", countryId);
        hashMap.put("Zipcode", zipcode);
        // Of the requests in this class, only this one uses the listener variant and adds its
        // disposable to the shared disposables.
        disposables.add(RequestSubscriber.subscribeWithListener("validateZipcode", remoteDataSource.validateZipcode(hashMap), schedulerProvider, this, disposables));
    }

    public void loadSavedAddresses(int consumerId) {
        Logger.log("getConsumerLocations called");
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        RequestSubscriber.subscribe("getUserLocations", remoteDataSource.getUserLocations(params), schedulerProvider, this);
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> params) {
        // The base presenter handles the throwable first; then progress is cleared and the generic
        // message is shown, whichever request failed.
        super.onError(requestName, throwable, params);
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        // A failure reply shows the server's own message instead of the generic one.
        view.showToastMessage(response.getMsg(), true);
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> params) {
        // Dispatches on the name given when the request was started. A name with no case does
        // nothing, so progress stays shown. Each case casts the data to the type that its request
        // returns.
        switch (requestName) {
            case "addLocation":
                view.hideProgress();
                onLocationAdded((ConsumerAddress) response.getData());
                break;
            case "updateLocation":
                view.hideProgress();
                onLocationUpdated((ConsumerAddress) response.getData());
                break;
            case "getUserLocations":
                view.hideProgress();
                onUserLocationsLoaded(response);
                break;
            case "validateZipcode":
                view.hideProgress();
                // Only the response's success flag reaches the view; its data is not used.
                view.onPincodeValidated(response.isSuccess());
                break;
            case "getStateCodes":
                view.hideProgress();
                showStates(response);
                break;
        }
    }

    /**
     * Added and updated addresses both reach the view through the same onAddressConfirmed
     * callback.
     */
    private void onLocationAdded(ConsumerAddress address) {
        view.onAddressConfirmed(address);
    }

    private void onUserLocationsLoaded(AlrelioResponse<ArrayList<ConsumerAddress>> response) {
        // The data goes to the view unchecked, so the view gets null if the server sent no list.
        view.onSavedAddressesLoaded(response.getData());
    }

    private void onLocationUpdated(ConsumerAddress address) {
        view.onAddressConfirmed(address);
    }

    /**
     * The reply arrives in onSuccess under "getStateCodes" and passes through showStates, which
     * adds the prompt entry.
     */
    public void loadStates() {
        view.showProgress();
        RequestSubscriber.subscribe("getStateCodes", remoteDataSource.getStateCodes(), schedulerProvider, this);
    }
}
