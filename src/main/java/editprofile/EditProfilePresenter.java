/*
 * Sends a consumer's edited name, email and mobile numbers to the consumer service, then either
 * closes the screen or loads the consumer's products, reporting each step through ProfileView.
 * updateProfile starts the update request. Its outcome arrives in onSuccess, onFailure or onError,
 * which branch on the API name string given at subscription, so those strings must stay in step.
 * Both requests go into the base class's disposables. Each request shows progress, and every
 * callback hides it.
 */
package editprofile;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;
import logging.Logger;
import mvp.BasePresenter;
import mvp.BaseView;
import preferences.ServifyPreferences;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Saves the profile a consumer completes after signing in (consumer/update on the consumer
 * service) and stores the result in the session preferences.
 */
public class EditProfilePresenter extends BasePresenter {

    private final ProfileView profileView;
    private final ServifyPreferences preferences;

    public EditProfilePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, ServifyPreferences preferences) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast means the base view must implement ProfileView.
        this.profileView = (ProfileView) view;
        this.preferences = preferences;
    }

    /**
     * Sends the edited fields for the given consumer. When the profile had been loaded before,
     * the screen is left once the update is saved; otherwise the consumer's products are loaded
     * next.
     */
    public void updateProfile(Consumer consumer, String name, String email, String mobile, String alternateMobile, String appName, boolean profileLoaded) {
        Logger.debug("updateProfile called");
        profileView.showProgress();
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("name", name);
        updateObj.put("emailID", email);
        updateObj.put("mobileNo", mobile);
        updateObj.put("alternateMobileNo", alternateMobile);
        HashMap<String, Object> params = new HashMap<>();
        // Without a Consumer object, the id stored in the session preferences is used, so the
        // update can still be sent.
        params.put("consumerID", consumer != null ? consumer.getConsumerID() : preferences.getConsumerId());
        params.put("updateObj", updateObj);
        params.put("app", appName);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("profileLoaded", profileLoaded);
        // onSuccess reads profileLoaded from its params map, and this extras map is the only place
        // that flag is set.
        disposables.add(RequestSubscriber.subscribeRequestWithListener("updateConsumerProfile",
                remoteDataSource.updateConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), params),
                schedulerProvider, this, extras, disposables));
    }

    private void loadProducts() {
        profileView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        // Uses the stored consumer id, not the Consumer passed to updateProfile, because this runs
        // from a callback that has no access to it.
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("getActiveRequests", true);
        disposables.add(RequestSubscriber.subscribeWithListener("getDevicesUnderRepair",
                remoteDataSource.getDevicesUnderRepair(params), schedulerProvider, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        profileView.hideProgress();
        if ("updateConsumerProfile".equals(apiName)) {
            // The session copy is replaced only when the response data really is a Consumer;
            // otherwise nothing is stored, but the flow still moves on below.
            if (response.getData() instanceof Consumer) {
                AppHelper.saveConsumer((Consumer) response.getData(), preferences, false);
            }
            // Boolean.TRUE.equals returns false for null params, a missing key or a non-Boolean
            // value, so in all of those cases the products are loaded rather than the screen
            // closed.
            if (params != null && Boolean.TRUE.equals(params.get("profileLoaded"))) {
                profileView.onNavigateBack();
            } else {
                loadProducts();
            }
        } else if ("getDevicesUnderRepair".equals(apiName)) {
            // Unchecked cast: the response data is assumed to be an ArrayList of ConsumerProduct
            // for this API.
            profileView.onProductsLoaded((ArrayList<ConsumerProduct>) response.getData());
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        super.onFailure(apiName, response, params);
        profileView.hideProgress();
        // A failed product load hands the screen null instead of a toast, so the screen can
        // continue without products; every other failure shows the server's message.
        if ("getDevicesUnderRepair".equals(apiName)) {
            profileView.onProductsLoaded(null);
        } else {
            profileView.showToastMessage(getErrorMessage(response), true);
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        profileView.hideProgress();
        // Same split as onFailure, except that update errors show the generic something-went-wrong
        // text because there is no server message.
        if ("getDevicesUnderRepair".equals(apiName)) {
            profileView.onProductsLoaded(null);
        } else {
            profileView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
