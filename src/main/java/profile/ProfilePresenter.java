/*
 * Sends a fetch or an update for one consumer id and answers both in the same onSuccess, where
 * only the api name given to RequestSubscriber tells them apart. A usable answer is saved through
 * AppHelper.saveConsumer and then pushed to the view. A missing or wrong-typed payload, a failure
 * and an error each end with the progress hidden and a toast. Subscriptions are kept in the
 * inherited disposables group.
 */
package profile;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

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
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Loads and updates the signed-in consumer's profile through the consumer service
 * (consumer/fetch, consumer/update). Each loaded or updated profile is saved to the session
 * preferences, which the profile tab shows.
 */
public class ProfilePresenter extends BasePresenter {

    private final ProfileDetailsView profileView;
    private final ServifyPreferences preferences;

    public ProfilePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, ServifyPreferences preferences) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast means the base view must implement ProfileDetailsView.
        this.profileView = (ProfileDetailsView) view;
        this.preferences = preferences;
    }

    /**
     * Progress is shown only when asked for, i.e. when there is no stored profile to show
     * meanwhile.
     */
    public void loadConsumer(int consumerId, boolean showProgress) {
        Logger.debug("loadConsumer called");
        // Hiding is unconditional in every callback, so a load started without progress still
        // calls hideProgress when it ends.
        if (showProgress) {
            profileView.showProgress();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The consumer service takes the id under "consumerID"; for id 42 the body is
        // {consumerID=42}.
        params.put("consumerID", consumerId);
        disposables.add(RequestSubscriber.subscribeWithListener("getConsumerProfile",
                remoteDataSource.getConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), params),
                schedulerProvider, this, disposables));
    }

    public void updateProfile(int consumerId, String name, String email, String mobile, String alternateMobile) {
        Logger.debug("updateProfile called");
        // An update always shows progress, and onSuccess, onFailure or onError hides it.
        profileView.showProgress();
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("name", name);
        updateObj.put("emailID", email);
        updateObj.put("mobileNo", mobile);
        updateObj.put("alternateMobileNo", alternateMobile);
        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerID", consumerId);
        // The changed fields travel nested under "updateObj" next to the id, e.g. {consumerID=42,
        // updateObj={name, emailID, mobileNo, alternateMobileNo}}.
        params.put("updateObj", updateObj);
        disposables.add(RequestSubscriber.subscribeWithListener("updateConsumerProfile",
                remoteDataSource.updateConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), params),
                schedulerProvider, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        profileView.hideProgress();
        // A null response or data of another type counts as no profile, so both a fetch and an
        // update fall through to the toast below.
        Consumer consumer = response != null && response.getData() instanceof Consumer ? (Consumer) response.getData() : null;
        if (consumer == null) {
            profileView.showToastMessage(context.getString(R.string.something_went_wrong), true);
            return;
        }
        // Saved before the view is told, so the stored profile already matches what the view then
        // shows.
        AppHelper.saveConsumer(consumer, preferences, false);
        profileView.setConsumer(consumer);
        // Only an update ends edit mode; a fetch goes straight on to onConsumerLoaded.
        if ("updateConsumerProfile".equals(apiName)) {
            profileView.exitEditMode();
        }
        profileView.onConsumerLoaded(consumer);
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // The base handling runs first, then this screen's own: progress hidden and the response's
        // error message shown.
        super.onFailure(apiName, response, params);
        profileView.hideProgress();
        profileView.showToastMessage(getErrorMessage(response), true);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        profileView.hideProgress();
        profileView.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }
}
