/*
 * Adds, updates and deletes a consumer's saved address through the repository and shows each
 * outcome in an AddressView. Each public action shows progress and subscribes a request tagged
 * with a name. RequestSubscriber calls onSuccess, onFailure or onError with that name, and
 * onSuccess picks a handler by it. Add and update disable input until a reply, and both error
 * paths turn it back on. detach disposes the shared disposables, ending any pending requests.
 */
package address;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;

import app.config.RequestSubscriber;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import java.util.HashMap;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class AddressPresenter extends BaseAddressPresenter {

    private final Context context;
    private final AddressView view;
    private final ServifyPreferences addressService;

    AddressPresenter(RemoteDataSource repository, BaseView view, ConsumerSchedulerProvider scheduler, Context context, AnalyticsManager analyticsManager, ServifyPreferences addressService) {
        super(repository, scheduler, view, context, analyticsManager);
        this.view = (AddressView) view;
        this.addressService = addressService;
        this.context = context;
    }


    /**
     * Shows the address returned by the server, not the one that was sent, and then refreshes the
     * view.
     */
    private void onAddressAdded(AlrelioResponse<ConsumerAddress> response) {
        view.showToastMessage(context.getString(R.string.address_added_successfully), false);
        view.showAddress(response.getData());
        view.refresh();
    }

    /**
     * Progress is hidden here instead of in onSuccess, and the screen closes after the refresh.
     */
    private void onAddressDeleted() {
        view.showToastMessage(context.getString(R.string.address_deleted), false);
        view.refresh();
        view.hideProgress();
        view.exitActivity();
    }

    private void onAddressUpdated(AlrelioResponse<ConsumerAddress> response) {
        view.showToastMessage(context.getString(R.string.address_updated_successfully), false);
        view.showAddress(response.getData());
        view.refresh();
    }

    /**
     * Turns input back on after addAddress or updateAddress disabled it; for a failed delete this
     * call has no earlier disable to undo.
     */
    private void onAddressError(String message) {
        view.hideProgress();
        view.setEnabled(true);
        view.showToastMessage(message, true);
    }

    public void addAddress(ConsumerAddress address) {
        view.showProgress();
        view.setEnabled(false);
        // The tag "addLocation" must match its case in onSuccess.
        disposables.add(RequestSubscriber.subscribeWithListener("addLocation", repository.addLocation(address), schedulerProvider, this, disposables));
    }

    /**
     * Sends ConsumerID together with the address's favourite-location id; input is not disabled
     * for deletes.
     */
    public void deleteAddress(int id, ConsumerAddress address) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", id);
        params.put("ConsumerFavouriteLocationID", address.getConsumerFavouriteLocationID());
        // This variant also passes params, so the callbacks receive them as requestParams.
        disposables.add(RequestSubscriber.subscribeRequestWithListener("deleteAddress", repository.deleteAddress(params), schedulerProvider, this, params, disposables));
    }

    public void updateAddress(ConsumerAddress address) {
        view.showProgress();
        view.setEnabled(false);
        disposables.add(RequestSubscriber.subscribeWithListener("updateLocation", repository.updateLocation(address), schedulerProvider, this, disposables));
    }

    @Override
    public void onError(String requestName, Throwable e, HashMap<String, Object> params) {
        // The base class handles the error first, and then the view is reset with a generic
        // message.
        super.onError(requestName, e, params);
        onAddressError(context.getString(R.string.something_went_wrong));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        switch (requestName) {
            case "addLocation":
                // Add and update hide progress before their handlers run; delete relies on
                // onAddressDeleted to do it.
                view.hideProgress();
                onAddressAdded(response);
                break;
            case "updateLocation":
                view.hideProgress();
                onAddressUpdated(response);
                break;
            case "deleteAddress":
                onAddressDeleted();
                break;
        }
    }

    @Override
    public void detach() {
        // Replaces the base detach without calling super; pending request callbacks are cut off by
        // disposing.
        disposables.dispose();
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Any request name, delete included, shows the server's message from the response.
        onAddressError(response.getMsg());
    }
}
