/*
 * Handles the settings screen's server work: ending the session on the server, clearing the push
 * token, and wiping local session data. Requests go through RequestSubscriber with this presenter
 * as the listener and are tracked in compositeDisposable. Results come back to onSuccess or
 * onFailure keyed by an action name. A finished clearSessionLogout, whether it succeeded or
 * failed, ends in the view's showRetry, which the fragment uses to finish logout.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import java.util.HashMap;

import app.api.RemoteDataSource;

import app.retry.ErrorRetryView;

import app.config.AppHelper;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class ProfileSettingsPresenter extends BaseSettingsPresenter {
    private final ServifyPreferences preferences;
    /**
     * The same object as the base view, cast so showRetry can be called. The constructor throws
     * ClassCastException if baseView is not an ErrorRetryView.
     */
    ErrorRetryView view;

    ProfileSettingsPresenter(RemoteDataSource remoteDataSource, BaseView baseView, ConsumerSchedulerProvider schedulerProvider, Context context, AnalyticsManager analyticsManager, ServifyPreferences preferences) {
        super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
        view = (ErrorRetryView) baseView;
        this.preferences = preferences;
    }

    public void onLogoutCleanup() {
    }

    public void clearLocalSession() {

        // Resets device info first and then clears the stored session through preferences.
        DeviceInfo.reset();
        AppHelper.clearSession(preferences);
    }

    void logoutFromServer() {

        HashMap<String, Object> params = new HashMap<>();
        // The access token is read here, and the fragment clears local state only after this
        // request reports back.
        params.put("accessToken", preferences.getString("AccessToken"));
        view.showProgress();
        // This action name must match the checks in onSuccess and onFailure, or the view is never
        // told to finish logout.
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("clearSessionLogout", remoteDataSource.clearSessionLogout(params), schedulerProvider, this, compositeDisposable));
    }

    public void updatePushToken(int consumerId) {

        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty token for this consumer, and the result of this action only hides
        // progress.
        params.put("DeviceToken", "");
        params.put("DeviceType", "android");
        params.put("ConsumerID", consumerId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("updatePushToken", remoteDataSource.updatePushToken(params), schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onFailure(String action, AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        // Only the logout request moves the view on. Failure is handled the same way as success,
        // so logout completes locally even when the server call fails.
        if ("clearSessionLogout".equals(action)) {
            view.showRetry();
        }
    }

    @Override
    public void onSuccess(String action, AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        if ("clearSessionLogout".equals(action)) {
            view.showRetry();
        }
    }
}
