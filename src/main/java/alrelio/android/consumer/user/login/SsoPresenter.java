/*
 * Runs the single-sign-on flow after an external login. fetchExternalUserInfo sends the stored SSO
 * token to the service, and the result decides whether a consumer access token must also be
 * fetched. A successful token response saves the consumer, registers the device push token when
 * both a token and a positive consumer id exist, requests the legal configs and notifies the view.
 * All requests share one callback set keyed by tag: onFailure and onError show a toast for any
 * tag, while onSuccess has no branch for the push-token update.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.RequestSubscriber;

import obvenia.ExternalConsumerView;

import prefs.AppPrefs;

import logging.Logger;

import app.api.RemoteDataSource;

import preferences.ServifyPreferences;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class SsoPresenter extends SsoPresenterBase {

    /**
     * Holds the constructor's view cast to ExternalConsumerView; a view of another type makes
     * construction throw ClassCastException.
     */
    private final ExternalConsumerView view;
    private final ServifyPreferences sessionStore;

    SsoPresenter(RemoteDataSource service, ConsumerSchedulerProvider scheduleProvider, BaseView view, Context context, ServifyPreferences preferences) {
        super(service, scheduleProvider, view, context);
        this.view = (ExternalConsumerView) view;
        this.sessionStore = preferences;
    }

    /**
     * Saves the external consumer with the session store before the checks that read it. Example:
     * with external login on and an empty "AccessToken" or a consumer id of 0, the flow continues
     * to fetchAccessToken and progress stays visible. Otherwise progress is hidden and the
     * external consumer details are shown.
     */
    private void handleExternalUserInfo(AlrelioResponse<Consumer> response) {
        AppHelper.saveExternalConsumer(response.getData(), this.sessionStore);
        if (AppHelper.isExternalLogin(this.sessionStore) && (TextUtils.isEmpty(this.sessionStore.getString("AccessToken")) || this.sessionStore.getConsumerId() == 0)) {
            fetchAccessToken();
        } else {
            showError(response.getMsg(), false);
            this.view.showConsumer(response.getData().getExternalConsumerDetails());
        }
    }

    private void handleLoginResponse(AlrelioResponse<Consumer> response) {
        // Progress is hidden first, whatever the outcome; with showMsg false, no toast appears
        // here.
        showError(response.getMsg(), false);
        if (response.getData() != null && response.isSuccess()) {
            Consumer consumer = response.getData();
            AppHelper.saveConsumer(consumer, this.sessionStore, false);
            registerPushToken(consumer);
            // Shows progress again for the legal-config request.
            fetchLegalConfigs(AppConfigHelper.getCountryCode(), context.getString(R.string.rest_client_app_name));
            this.view.onConsumerMissing();
        }
    }

    private void handleLegalConfigsResponse(AlrelioResponse<LegalConfigWrapperList> response) {
        if (this.view != null) {
            view.hideProgress();
            AppPrefs.save("LegalConfigs", response.getData().getLegalConfigs());
        }
    }

    /**
     * With showMsg false, this only hides progress. With true, the generic something-went-wrong
     * string is given as the fallback for msg, and String::isEmpty is the test.
     */
    private void showError(String msg, boolean showMsg) {
        if (this.view != null) {
            view.hideProgress();
            if (showMsg) {
                this.view.showToastMessage(Optional.orElse(msg, context.getString(R.string.something_went_wrong), String::isEmpty).get(), true);
            }
        }
    }

    /**
     * Sends nothing when no push token is stored or the consumer id is 0 or below. The debug line
     * records only whether a token exists, not its value.
     */
    private void registerPushToken(Consumer consumer) {
        String token = this.sessionStore.getString("pushToken");
        Logger.debug("firebase token for sso =" + (TextUtils.isEmpty(token) ? "missing" : "present"));
        if (!TextUtils.isEmpty(token) && consumer.getConsumerID() > 0) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("DeviceToken", token);
            payload.put("DeviceType", "android");
            payload.put("ConsumerID", consumer.getConsumerID());
            sendPushToken(payload);
        }
    }

    /**
     * The token stored under "ssoAccessToken" is sent with a fixed package name, and the reply
     * arrives under the "fetchExternalUserInfo" tag.
     */
    void fetchExternalUserInfo() {
        view.showProgress();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("token", this.sessionStore.getString("ssoAccessToken"));
        payload.put("packageName", "com.alrelio.kaspersky.welratia");
        disposables.add(RequestSubscriber.subscribeWithListener("fetchExternalUserInfo", service.fetchExternalUserInfo(payload), this.schedulerProvider, this, this.disposables));
    }

    /**
     * Exchanges the same stored SSO token for a consumer access token. It makes no progress call;
     * the progress from fetchExternalUserInfo was not hidden on the path that leads here.
     */
    void fetchAccessToken() {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("ExternalAccessToken", this.sessionStore.getString("ssoAccessToken"));
        disposables.add(RequestSubscriber.subscribeWithListener("fetchConsumerAccessToken", service.fetchConsumerAccessToken(payload), this.schedulerProvider, this, this.disposables));
    }

    private void fetchLegalConfigs(String countryCode, String clientAppName) {
        view.showProgress();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("CountryCode", countryCode);
        payload.put("app", clientAppName);
        disposables.add(RequestSubscriber.subscribeWithListener("getApplicationLegalConfigs", service.getApplicationLegalConfigs(payload), this.schedulerProvider, this, this.disposables));
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> payload) {
        // Superclass handling runs first; then, for any tag, a toast is requested with a null
        // message.
        super.onError(tag, e, payload);
        showError(null, true);
    }

    @Override
    public void onSuccess(final String tag, AlrelioResponse response, HashMap<String, Object> payload) {
        switch (tag) {
            case "fetchExternalUserInfo":
                handleExternalUserInfo(response);
                break;
            case "fetchConsumerAccessToken":
                handleLoginResponse(response);
                break;
            case "getApplicationLegalConfigs":
                handleLegalConfigsResponse(response);
                break;
        }
    }


    private void sendPushToken(HashMap<String, Object> payload) {
        // Uses the plain subscribe call. The "updatePushToken" tag has no onSuccess branch, so a
        // successful update changes nothing on screen.
        RequestSubscriber.subscribe("updatePushToken", service.updatePushToken(payload), this.schedulerProvider, this);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> payload) {
        showError(response.getMsg(), true);
    }
}
