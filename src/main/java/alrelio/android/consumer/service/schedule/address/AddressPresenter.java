/*
 * Drives the address step's server calls for a ServiceModeView: saving a location as an add or an
 * update, and fetching service modes for a product and address. Each request shows progress and is
 * subscribed through RequestSubscriber under a string identifier, with this presenter as listener.
 * Its subscription joins the inherited disposables. When the view is present, the callbacks hide
 * progress, then route by identifier to showAddress or showServiceModes, or show a toast on error,
 * failure or empty data.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;
import app.config.AppHelper;
import app.config.RequestSubscriber;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import logging.Logger;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import service.mode.ServiceModeView;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddressPresenter extends BaseAddressPresenter {

    private final ServiceModeView view;

    /**
     * The view must implement ServiceModeView or the cast throws here; the base class still
     * receives it as a plain BaseView.
     */
    AddressPresenter(RemoteDataSource dataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context c, AnalyticsManager utilsMg) {
        super(dataSource, schedulerProvider, view, c, utilsMg);
        this.view = (ServiceModeView) view;
    }

    private void addLocation(ConsumerAddress consumerAddress) {
        view.showProgress();

        // The identifier "addLocation" must match the case in onSuccess, or the result falls to
        // the default branch and is dropped.
        disposables.add(RequestSubscriber.subscribeWithListener("addLocation", dataSource.addLocation(consumerAddress), schedulerProvider, this, disposables));
    }

    private void updateLocation(ConsumerAddress consumerAddress) {
        view.showProgress();
        disposables.add(RequestSubscriber.subscribeWithListener("updateLocation", dataSource.updateLocation(consumerAddress), schedulerProvider, this, disposables));
    }

    void saveLocation(ConsumerAddress consumerAddress) {
        // ID 0 marks an address not yet stored: 0 goes to addLocation, and any other value, for
        // example 17, goes to updateLocation.
        if (consumerAddress.getConsumerFavouriteLocationID() == 0) {
            addLocation(consumerAddress);
        } else {
            updateLocation(consumerAddress);
        }
    }

    public void fetchServiceModes(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String bracketPinCode, int soldPlanId, double sumInsured) {
        Logger.debug("getServiceModesWithLocation called");
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        AppHelper.putServiceableParams(consumerProduct, consumerAddress, bracketPinCode, params);

        // These keys are optional: a soldPlanId of 0 or less and a sumInsured of 0.0 or less leave
        // SoldPlanID and SumInsured out of the request.
        if (soldPlanId > 0) {
            params.put("SoldPlanID", soldPlanId);
        }

        if (sumInsured > 0) {
            params.put("SumInsured", sumInsured);
        }

        this.disposables.add(RequestSubscriber.subscribeWithListener("getServiceModesWithLocation",
                dataSource.getServiceModesWithLocation(params), this.schedulerProvider, this, this.disposables));
    }

    @Override
    public void onError(String identifier, Throwable e, HashMap<String, Object> params) {
        // Unlike onFailure and onSuccess, errors also go to the base class handler before the view
        // is updated.
        super.onError(identifier, e, params);
        if (this.view != null) {
            this.view.hideProgress();
            this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String identifier, AlrelioResponse baseResponse, HashMap<String, Object> params) {
        if (this.view != null) {
            this.view.hideProgress();
            // Shows the server's message rather than the generic text.
            this.view.showToastMessage(baseResponse.getMsg(), true);
        }
    }

    @Override
    public void onSuccess(String identifier, AlrelioResponse baseResponse, HashMap<String, Object> params) {
        if (this.view != null) {
            this.view.hideProgress();
            // A success with no data is treated like an error and skips the identifier routing.
            if (baseResponse.getData() == null) {
                this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                return;
            }
            switch (identifier) {
                case "addLocation":
                case "updateLocation":
                    this.view.showAddress((ConsumerAddress) baseResponse.getData());
                    return;
                case "getServiceModesWithLocation":
                    this.view.showServiceModes((ServiceModesResponse) baseResponse.getData());
                    return;
                default:
                    return;
            }
        }
    }
}
