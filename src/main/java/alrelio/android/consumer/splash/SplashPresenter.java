/*
 * Drives the splash start-up sequence and tells the view where to go once the requests it needs
 * have answered. Depending on the path, it loads the app config, checks the version, looks up
 * operator account info, then the external user and a consumer token, or it creates a temporary
 * consumer. Each request id is added to pendingRequests before sending. The onSuccess, onError and
 * onFailure callbacks remove the id first and then dispatch on it. Routing and hiding the progress
 * wait until that list is empty. The config is cached in a field and reloaded from the "appConfig"
 * preference whenever the field is null.
 */
package alrelio.android.consumer.splash;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.welratia.view.WelraTiaView;

import com.bumptech.glide.RequestManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrelio.kaspersky.welratia.R;

import address.AddressFormPresenter;

import app.api.RemoteDataSource;

import app.config2.AppConfigManager;

import mvp.BaseView;

import app.config.FeatureFlags;

import prefs.AppPrefs;

import logging.Logger;

import io.reactivex.rxjava3.disposables.Disposable;

import preferences.ServifyPreferences;

import app.di.module.ConsumerSchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.AppHelper;
import app.config.DeviceInfo;
import utils.OpAccInfoHelper;
import app.config.RequestSubscriber;

import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;

public class SplashPresenter extends SplashBasePresenter {
  private final WelraTiaView view;
  private final RequestManager requestManager;
  private final ServifyPreferences preferences;
  /**
   * Ids of requests that have been sent but not yet answered. ArrayList.remove drops only one
   * occurrence, so an id added twice needs two callbacks before the list empties.
   */
  private ArrayList<String> pendingRequests = new ArrayList<>();
  private int requestCount = 0;
  private Config config;
  private final Context context;

  SplashPresenter(RemoteDataSource app, ConsumerSchedulerProvider session, BaseView view, Context context,
      RequestManager requestManager, ServifyPreferences alrelioPreferences) {
    super(app, session, view, context);
    this.context = context;
    // The cast fails with ClassCastException if the injected view is not a WelraTiaView.
    this.view = (WelraTiaView) view;
    this.requestManager = requestManager;
    this.preferences = alrelioPreferences;
  }

  /**
   * Stores the Firebase registration token under "pushToken" only when the task succeeds and the
   * token is non-empty. A failure is only logged.
   */
  private void fetchPushToken() {
    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
        task -> {
          if (!task.isSuccessful()) {
            Logger.error("Fetching FCM registration token failed", task.getException());
            return;
          }

          // Get new FCM registration token
          String token = task.getResult();
          if (!TextUtils.isEmpty(token)) preferences.putString("pushToken", token);
        });
  }

  public void sendPushToken(HashMap<String, Object> params) {
    RequestSubscriber.subscribe("updatePushToken", dataSource.updatePushToken(params),
        listener, this);
  }

  public void submitActivationData(HashMap<String, Object> params) {
    // Changes the caller's map by adding TimeSinceBoot, taken from the stored boot time or 0 when
    // none is stored.
    params.put("TimeSinceBoot", AppPrefs.getOrDefault("TotalBootTime", 0));
    RequestSubscriber.subscribe("submitActivationData", dataSource.submitActivationData(params),
        listener, this);
  }

  /**
   * Does nothing while any request is still pending.
   */
  public void proceedIfIdle() {
    if (pendingRequests.isEmpty()) routeByLoginType();
  }

  public void checkAppVersion() {
    if (config == null) config = AppPrefs.get("appConfig");
    if (config != null) {
      // An unsupported version only hides the keyboard and stops. A supported one goes on to the
      // operator account lookup.
      if (!isVersionSupported(config)) {
        view.hideKeyboard();
      } else {
        fetchOpAccInfo();
      }
    }
  }

  private boolean isVersionSupported(Config config) {
    // Example: a minimum of 4 or 5 returns true, and a minimum of 6 returns false.
    int versionCode = 5;
    return versionCode >= config.getAndroidMinVersion();
  }

  public void fetchAppConfig() {
    // The id is registered before the request so it is already pending when a reply arrives. It
    // matches the getAppConfig cases in onSuccess and onError.
    pendingRequests.add("getAppConfig");
    Logger.debug("Config Start Count " + pendingRequests.size());
    AppConfigManager appConfigManager = new AppConfigManager(context, this);
    appConfigManager.requestAppConfig();
  }

  public void initOnboarding() {
    AddressFormPresenter addressFormPresenter = new AddressFormPresenter(context, preferences);
    addressFormPresenter.setResponseListener(null);
    addressFormPresenter.fetchCountries(null);
  }

  void fetchExternalUserInfo() {
    pendingRequests.add("fetchExternalUserInfo");
    HashMap<String, Object> params = new HashMap<>();
    params.put("token", preferences.getString("ssoAccessToken"));
    params.put("packageName", "com.example.deviceapp");

    // The returned disposable is kept in subscriptions, and the reply is dispatched under
    // fetchExternalUserInfo.
    subscriptions.add(RequestSubscriber.subscribeWithListener("fetchExternalUserInfo",
        dataSource.fetchExternalUserInfo(params), listener, this, subscriptions));
  }

  public void fetchLegalConfigs(String countryCode, String appPackage) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("CountryCode", countryCode);
    params.put("app", appPackage);
    subscriptions.add(RequestSubscriber.subscribeWithListener("getApplicationLegalConfigs",
        dataSource.getApplicationLegalConfigs(params), listener, this, subscriptions));
  }

  void fetchOpAccInfo() {
    pendingRequests.add("GetOpAccInfo");
    OpAccInfoHelper.Companion.fetchOpAccInfo(context, "com.example.deviceapp", pendingRequests,
        (Boolean result) -> {
          // This id is removed inside the callback rather than in onSuccess. A true result
          // continues to the external user lookup; a false result sends the view back.
          pendingRequests.remove("GetOpAccInfo");
          if (result) {
            fetchExternalUserInfo();
          } else {
            view.navigateBack();
          }
        });
  }

  void fetchConsumerAccessToken() {
    pendingRequests.add("fetchConsumerAccessToken");
    HashMap<String, Object> params = new HashMap<>();
    params.put("ExternalAccessToken", preferences.getString("ssoAccessToken"));

    subscriptions.add(RequestSubscriber.subscribeWithListener("fetchConsumerAccessToken",
        dataSource.fetchConsumerAccessToken(params), listener, this, subscriptions));
  }

  @Override
  public void onError(String requestId, Throwable throwable, HashMap<String, Object> json) {
    pendingRequests.remove(requestId);
    switch (requestId) {
      case "getAppConfig":
        // In offline mode with a cached config, the app routes normally instead of showing the
        // connect message. The local variable only tests the cache; routeByLoginType reloads the
        // field itself if it is still null.
        if (AppState.isOfflineActiveInApp()) {
          Config config = AppPrefs.get("appConfig");
          if (config != null) {
            routeByLoginType();
            return;
          }
        }
        view.showToastMessage(context.getString(R.string.please_connect_to_internet), true);
        break;
      case "fetchConsumerAccessToken":
      case "fetchExternalUserInfo":
        // Both sign-on steps only hide the progress, and only once nothing else is pending.
        hideProgressIfIdle();
        break;
      case "getTempConsumer":
        handleTempConsumerError(throwable);
        break;
      default:
        super.onError(requestId, throwable, json);
    }
  }
  @Override
  public void onSuccess(String requestId, AlrelioResponse response, HashMap<String, Object> json) {
    pendingRequests.remove(requestId);
    // An id with no case below is only removed from the pending list.
    switch (requestId) {
      case "getAppConfig":
        // AlrelioResponse is raw here, so the typed handler call is an unchecked conversion.
        handleConfigResponse(response);
        break;
      case "fetchExternalUserInfo":
        handleExternalUserResponse(response);
        break;
      case "fetchConsumerAccessToken":
        handleConsumerAccessTokenResponse(response);
        break;
      case "updatePushToken":
        // A successful token update starts a fresh Firebase token fetch, which only refreshes the
        // stored value.
        fetchPushToken();
        break;
      case "submitActivationData":
        // Success and failure both store the response's success flag, so a failed registration
        // records false.
        saveWarrantyRegistration(response);
        break;
      case "getApplicationLegalConfigs":
        handleLegalConfigs(response);
        break;
      case "getTempConsumer":
        view.hideProgress();
        handleTempConsumerResponse(response);
        break;
    }
  }

  @Override
  public void onFailure(String requestId, AlrelioResponse response,
      HashMap<String, Object> json) {
    pendingRequests.remove(requestId);
    switch (requestId) {
      case "submitActivationData":
        saveWarrantyRegistration(response);
        break;
      case "getTempConsumer":
        view.showToastMessage(response.getMsg(), true);
        break;
    }
    // Runs for every id, after any specific handling above.
    hideProgressIfIdle();
  }

  private void handleConfigResponse(AlrelioResponse<Config> response) {
    // A response with null data still overwrites the cached config with null. The country list is
    // stored only when data is present.
    if (response != null) config = response.getData();
    if (response != null && response.getData() != null) {
      AppPrefs.put("ConfigCountryData", response.getData().getCountryDatalist());
    }
    continueAfterConfig();
  }

  private void handleExternalUserResponse(AlrelioResponse<Consumer> response) {
    AppHelper.saveExternalUser(response.getData(), preferences);
    // Example: an external login that has an AccessToken but a consumer id of 0 still fetches a
    // consumer token. When both are present, the view goes back directly.
    if (AppHelper.isExternalLogin(preferences) && (TextUtils.isEmpty(preferences.getString("AccessToken"))
        || preferences.getConsumerId() == 0)) {
      fetchConsumerAccessToken();
    } else {
      view.navigateBack();
    }
  }

  private void handleConsumerAccessTokenResponse(AlrelioResponse<Consumer> response) {
    // Progress is hidden first, so an empty or unsuccessful response leaves the screen with no
    // spinner and no navigation.
    stopProgress(false);
    if (response.getData() != null && response.isSuccess()) {
      Consumer consumer = response.getData();
      AppHelper.saveConsumer(consumer, preferences, false);
      sendPushTokenForConsumer(consumer);
      view.navigateBack();
    }
  }

  private void sendPushTokenForConsumer(Consumer consumer) {
    String token = preferences.getString("pushToken");
    Logger.debug("firebase token for sso ="+token);
    // The token is sent only when one has been stored and the consumer id is positive.
    if (!TextUtils.isEmpty(token) && consumer.getConsumerID() > 0){
      HashMap<String,Object> params = new HashMap<>();
      params.put("DeviceToken", token);
      params.put("DeviceType", "android");
      params.put("ConsumerID",consumer.getConsumerID());
      sendPushToken(params);
    }

  }

  private void hideProgressIfIdle() {
    if (pendingRequests.size() == 0) stopProgress(false);
  }

  private void handleTempConsumerResponse(AlrelioResponse<TempConsumer> response) {
    // Missing data stores nothing, but the method still tries to proceed.
    if (response.getData() != null) {
      TempConsumer consumer = response.getData();
      preferences.putInt("TempConsumerID", consumer.getTempConsumerID());
      preferences.putString("TempAuth", consumer.getTempAuth());
    }
    proceedIfIdle();
  }

  private void stopProgress(boolean error) {
    if (view != null) {
      view.hideProgress();
      if (error) view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }
  }

  void routeByLoginType() {
    // Example: a login type of "none" (case ignored) with no stored TempAuth and an empty or
    // CAPTCHA challenge type shows the retry button; with TempAuth stored, it navigates back. An
    // empty login type or OTP also navigates back, and any other login type does nothing.
    if (config == null) config = AppPrefs.get("appConfig");
    if (config != null) {
      if (!isVersionSupported(config)) {
        view.hideKeyboard();
      } else if (TextUtils.isEmpty(config.getLoginType())) {
        view.navigateBack();
      } else if (config.getLoginType().equalsIgnoreCase("NONE")) {
        if (TextUtils.isEmpty(preferences.getString("TempAuth")) &&
            (TextUtils.isEmpty(config.getChallengeType()) ||
                config.getChallengeType().equalsIgnoreCase("CAPTCHA"))) {
          view.showRetryButton();
        } else {
          view.navigateBack();
        }
      } else if (config.getLoginType().equalsIgnoreCase("OTP")) {
        view.navigateBack();
      }
    }
  }

  private void handleTempConsumerError(Throwable throwable) {
    // The throwable is not inspected, so every error shows the same connection message.
    view.hideProgress();
    view.showToastMessage(context.getString(R.string.please_make_sure_connected_to_internet),
        true);
  }

  public void fetchTempConsumer(String captcha, AppCompatActivity activity) {
    // The id is registered before subscribing, so the proceedIfIdle call after a successful reply
    // sees it already removed.
    pendingRequests.add("getTempConsumer");
    view.showProgress();
    HashMap<String, Object> params = new HashMap<>();
    params.put("DeviceType", "android");
    params.put("FirstRegisteredFrom", context.getString(R.string.rest_client_app_name));
    // The same captcha text is sent under both captcha and challengeResponse. With no captcha,
    // neither key is sent.
    if (!TextUtils.isEmpty(captcha)) {
      params.put("captcha", captcha);
      params.put("challengeResponse", captcha);
    }
    params.put("identifier", DeviceInfo.getInstance(activity).getDeviceIdentifier());
    Disposable subscription =
        RequestSubscriber.subscribe("getTempConsumer", dataSource.getTempConsumer(params),
            listener, this);
    subscriptions.add(subscription);
  }

  public void navigateNext() {
    // With the flag off, this routes when idle. With it on, a selected country shows the stored
    // country code and closes the dialog. Otherwise an empty selected device name opens the next
    // screen, and a non-empty one closes the dialog.
    if (FeatureFlags.enabled) {
      if (AppHelper.isCountrySelected(preferences)) {
        view.showMessage(AppPrefs.get("currentCountryCode"));
        view.dismissDialog();
      } else if (TextUtils.isEmpty(view.getSelectedDeviceName())) {
        view.openNextScreen();
      } else {
        view.dismissDialog();
      }
    } else {
      proceedIfIdle();
    }
  }

  public void continueAfterConfig() {
    navigateNext();
  }

  /**
   * The partner's sign-on applies: after the version gate, its account and consumer are fetched
   * before the view routes.
   */
  public void onSsoRequired() {
    checkAppVersion();
  }

  public void onSsoNotRequired() {
    proceedIfIdle();
  }

  public void ensureRequestList() {
    // Recreates the list only if it is null; an existing list keeps its ids.
    if (pendingRequests == null) {
      pendingRequests = new ArrayList<>();
    }
  }

  private void saveWarrantyRegistration(AlrelioResponse response) {
    preferences.putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
  }

  private void handleLegalConfigs(AlrelioResponse<LegalConfigWrapperList> response) {
    AppPrefs.put("LegalConfigs",response.getData().getLegalConfigs());
  }
}
