/*
 * Runs the OTP login flow between a LoginView and the consumer service. requestOtp sends "getOTP"
 * and verifyOtp sends "createConsumer"; every reply comes back through onSuccess, onFailure or
 * onError, which switch on that API ID string. A successful create first requests app config. Only
 * when that succeeds does it save the auth, report the user, fetch the push token and track the
 * login, and then it either loads the profile via "getConsumerProfile" or reports authentication
 * to the view. isEmailLogin is set in verifyOtp and read when the profile arrives, where it
 * decides how the consumer is saved.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrelio.kaspersky.welratia.R;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import address.AddressFormPresenter;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import app.api.RemoteDataSource;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import util.CountryUtils;
import app.config.DeviceInfo;
import app.config.LegalConsentUtils;
import app.config.RequestSubscriber;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Attributes;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.models.user.ExistingContact;

import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

import app.config2.AppConfigManager;

public class LoginPresenter extends BaseLoginPresenter {

  private final LoginView view;
  private final ServifyPreferences sessionStore;
  /**
   * Written by verifyOtp and read by handleProfileSuccess; a second verifyOtp before the profile
   * reply arrives changes the value that reply is saved with.
   */
  private boolean isEmailLogin;

  LoginPresenter(RemoteDataSource remoteDataSource,
      BaseView baseView,
      SchedulerProvider schedulerProvider,
      ServifyPreferences sessionStore,
      Context context,
      AnalyticsManager analyticsManager) {
    super(remoteDataSource, schedulerProvider, baseView, context, analyticsManager);
    // The view passed in must implement LoginView; any other BaseView makes this cast throw
    // ClassCastException when the presenter is built.
    this.view = (LoginView) baseView;
    this.sessionStore = sessionStore;
  }

  /**
   * The token request is asynchronous. onPushTokenFetched handles the result later, and the login
   * flow continues without waiting for it.
   */
  private void fetchPushToken(final ConsumerAuth consumerAuth) {
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(task -> onPushTokenFetched(consumerAuth, task));
  }

  /**
   * Builds a separate AddressFormPresenter on the same sessionStore and starts a country fetch.
   * This presenter keeps no reference to it and registers no listener of its own.
   */
  private void startSession() {
    AddressFormPresenter addressFormPresenter = new AddressFormPresenter(context, sessionStore);
    addressFormPresenter.setResponseListener(null);
    addressFormPresenter.fetchCountries(null);
  }

  /**
   * These extras are handed to RequestSubscriber with the request. The extras that
   * handleProfileSuccess receives go to onConsumerProfileLoaded unchanged.
   */
  private void fetchConsumerProfile(ConsumerAuth consumerAuth) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("consumerID", consumerAuth.getConsumerID());

    HashMap<String, Object> extras = new HashMap<>();
    extras.put("isNew", Optional.orElse(consumerAuth.isNew(), Boolean.FALSE).get());
    extras.put("consumerAuth", consumerAuth);
    subscriptions.add(
        RequestSubscriber.subscribeRequest("getConsumerProfile",
            remoteDataSource.buildGetRequest(AppConfigHelper.getConsumerServiceUrl(), params),
            schedulerProvider, this, extras));
  }

  /**
   * Reached on a transport error of "createConsumer". It reports failure with code 0 and a generic
   * message but, unlike handleCreateFailure, neither calls onVerificationDone nor shows a toast.
   */
  private void showCreateError() {
    view.setOtpResult(0, false,
        context.getString(R.string.something_went_wrong));
    view.hideProgress();
  }

  /**
   * Used both for a failed "createConsumer" and for a failed app config request after a successful
   * create. An empty server message is replaced by something_went_wrong. When the response carries
   * data, that data sets whether a resend is allowed and may trigger onRedirect.
   */
  private void handleCreateFailure(AlrelioResponse<ConsumerAuth> response) {
    view.setOtpResult(0, response.isSuccess(),
        TextUtils.isEmpty(response.getMsg())
            ? context.getString(R.string.something_went_wrong) : response.getMsg());
    view.hideProgress();
    view.onVerificationDone();

    view.showToastMessage(Optional.orElse(response.getMsg(),
        context.getString(R.string.something_went_wrong)).get(), true);

    if (response.getData() != null) {
      view.setResendAllowed(response.getData().getAllowResend());
      if (response.getData().getRedirect()) {
        view.onRedirect();
      }
    }
  }

  /**
   * The view gets the consumer ID at once, with 0 as the fallback. The auth is saved only if the
   * app config request that follows succeeds: an error there shows the generic toast, and a
   * failure goes through handleCreateFailure.
   */
  private void handleCreateSuccess(AlrelioResponse<ConsumerAuth> response) {
    ConsumerAuth consumerAuth = response.getData();
    view.setOtpResult(Optional.orElse(consumerAuth.getConsumerID(), Integer.valueOf(0)).get(), true, "");

    new AppConfigManager(context, new RequestSubscriber.DefaultApiListener() {
      @Override
      public void onError(String apiId, Throwable error, HashMap<String, Object> arg) {
        super.onError(apiId, error, arg);
        handleGenericError();
      }

      @Override
      public void onFailure(String apiId, AlrelioResponse response, HashMap<String, Object> arg) {
        super.onFailure(apiId, response, arg);
        handleCreateFailure(response);
      }

      @Override
      public void onSuccess(String apiId, AlrelioResponse response, HashMap<String, Object> arg) {
        AppHelper.saveAuth(sessionStore, consumerAuth);
        AlrelioApp.reportUserToCrashlytics(sessionStore);
        fetchPushToken(consumerAuth);

        if (analyticsManager != null) {
          analyticsManager.trackLogin();
        }

        // The profile is fetched only for a non-null ID above 0. An auth with ID 0, for example,
        // skips the fetch and goes straight to onConsumerAuthenticated.
        if (consumerAuth.getConsumerID() != null
            && Optional.orElse(consumerAuth.getConsumerID(), Integer.valueOf(0)).get() > 0) {
          fetchConsumerProfile(consumerAuth);
        } else {
          view.onConsumerAuthenticated(consumerAuth);
        }
      }
    }).requestAppConfig();

    // startSession runs right after the app config request is issued, without waiting for its
    // result, so it also runs when that request later fails.
    startSession();
  }

  private void handleProfileFailure() {
    if (view == null) {
      return;
    }

    view.hideProgress();
    view.onVerificationDone();
  }

  /**
   * An offline response changes nothing, not even the progress indicator. Otherwise progress is
   * hidden and, if data came back, the consumer is saved with isEmailLogin before the view is
   * told.
   */
  private void handleProfileSuccess(AlrelioResponse<Consumer> response,
      HashMap<String, Object> arg) {
    if (view == null) {
      return;
    }

    if (!response.isOffline()) {
      view.hideProgress();

      if (response.getData() != null) {
        Consumer consumer = response.getData();
        AppHelper.saveConsumer(consumer, sessionStore, isEmailLogin);
        view.onConsumerProfileLoaded(consumer, arg);
      }
    }
  }

  /**
   * An empty server message falls back to failed_to_connect_to_server, a different text from the
   * create path's something_went_wrong.
   */
  private void handleOtpFailure(AlrelioResponse response) {
    if (view != null) {
      view.hideProgress();
      String errorMsg = !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() :
          context.getString(R.string.failed_to_connect_to_server);
      view.showToastMessage(errorMsg, true);
    }
  }

  /**
   * Picking the message: voice true gives wait_for_call whatever the email flag is; voice false
   * with email true gives wait_for_email; both false give wait_for_sms.
   */
  private void handleOtpSuccess(boolean isVoiceOtp, boolean isEmailBasedLogin) {
    if (view != null) {
      view.hideProgress();
      view.showWaitingForOtp(isVoiceOtp);
      String successMsg = isVoiceOtp ? context.getString(R.string.wait_for_call) :
          context.getString(isEmailBasedLogin ? R.string.wait_for_email : R.string.wait_for_sms);
      view.showToastMessage(successMsg, false);
    }
  }

  private void handleGenericError() {
    if (view == null) {
      return;
    }

    view.hideProgress();
    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
  }

  /**
   * Leaves the progress indicator as it is, since updatePushToken never showed it.
   */
  private void showGenericErrorToast() {
    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
  }

  /**
   * A failed task or an empty token sends nothing. A missing consumer ID reaches updatePushToken
   * as the fallback 0 and is dropped there.
   */
  private void onPushTokenFetched(final ConsumerAuth consumerAuth, Task<String> task) {
    if (!task.isSuccessful()) {
      return;
    }
    String tokenId = task.getResult();
    if (!TextUtils.isEmpty(tokenId)) {
      updatePushToken(tokenId, Optional.orElse(consumerAuth.getConsumerID(), Integer.valueOf(0)).get());
    }
  }

  /**
   * Package-private, so other app.login code can call it directly. Either guard stops the request:
   * ("abc", 0) and ("", 42) both send nothing.
   */
  void updatePushToken(String tokenId, int consumerId) {
    if (TextUtils.isEmpty(tokenId) || consumerId <= 0) {
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("DeviceToken", tokenId);
    params.put("DeviceType", "android");
    params.put("ConsumerID", consumerId);
    subscriptions.add(RequestSubscriber.subscribe("updatePushToken",
        remoteDataSource.buildPushTokenRequest(params),
        schedulerProvider, this));
  }

  /**
   * Each known ID gets its own reaction, and then super.onError runs for every ID, known or not;
   * onFailure and onSuccess do not call super.
   */
  @Override
  public void onError(String apiId, Throwable error, HashMap<String, Object> extras) {
    switch (apiId) {
      case "createConsumer":
        showCreateError();
        break;

      case "getConsumerProfile":
      case "getOTP":
        handleGenericError();
        break;

      case "updatePushToken":
        showGenericErrorToast();
        break;

      default:
        break;
    }
    super.onError(apiId, error, extras);
  }

  @Override
  public void onFailure(String apiId, AlrelioResponse response, HashMap<String, Object> extras) {
    switch (apiId) {
      case "createConsumer":
        handleCreateFailure(response);
        break;

      case "getConsumerProfile":
        handleProfileFailure();
        break;

      case "getOTP":
        handleOtpFailure(response);
        break;

      default:
        break;
    }
  }

  @Override
  public void onSuccess(String apiId, AlrelioResponse response, HashMap<String, Object> extras) {
    switch (apiId) {
      case "createConsumer":
        handleCreateSuccess(response);
        break;

      case "getConsumerProfile":
        handleProfileSuccess(response, extras);
        break;

      case "getOTP":
        // requestOtp always puts both flags into the extras, so for "getOTP" these casts find
        // Booleans.
        handleOtpSuccess((Boolean) extras.get("voiceOtp"),
            (Boolean) extras.get("isEmailBasedLogin"));
        break;

      default:
        break;
    }
  }

  /**
   * Builds and sends the "createConsumer" request. When existingContact has a customer reference
   * ID, only the OTP and that ID are sent, and the contact, linking and consent fields are all
   * skipped. Otherwise the email or mobile number comes from sessionStore rather than from
   * consumerInfo, and dialog serves as the Context for the country checks.
   */
  public void verifyOtp(String consumerInfo, ExistingContact existingContact, String languageCode, String otp,
      boolean isEmailBasedLogin, AppCompatActivity dialog) {
    if (view == null) {
      return;
    }
    // Stored before the length check, so even an OTP rejected as too short updates the flag that
    // handleProfileSuccess reads later.
    isEmailLogin = isEmailBasedLogin;
    // Only the length is checked: "123" is rejected with otp_notValid before any progress is
    // shown, while "1234" and longer go on.
    if (otp.length() < 4) {
      view.showToastMessage(context.getString(R.string.otp_notValid), true);
      return;
    }

    view.showProgress();

    HashMap<String, Object> params = new HashMap<>();
    params.put("OTP", otp);

    if (existingContact != null && !TextUtils.isEmpty(existingContact.getCustomerReferenceID())) {
      params.put("customerReferenceID", existingContact.getCustomerReferenceID());
    } else {
      if (isEmailBasedLogin) {
        params.put("emailID", sessionStore.getEmailId());
      } else {
        params.put("mobileNo", sessionStore.getMobileNo());
        params.put("phoneCode", AppConfigHelper.getPhoneCode());
      }

      String mobileCountryCode = DeviceInfo.getCountryCode(dialog);
      String appCountryCode = (String) AppPrefs.get("currentCountryCode");
      // The external consumer ID and link flag are sent only when CountryUtils.Checker.check
      // accepts the device and app country codes together.
      if (CountryUtils.Checker.check(mobileCountryCode, appCountryCode, dialog)) {
        params.put("consumerID", sessionStore.getString("ExternalConsumerID"));
        params.put("isConsumerLinked", sessionStore.getBoolean("IsConsumerLinked"));
      }

      // Example: with the privacy placeholder present and a non-empty privacy URL, but no terms or
      // data placeholders, the list holds OTP and then PrivacyPolicyLink.
      if (LegalConsentUtils.requiresOtp()) {
        ArrayList<Attributes> attributes = new ArrayList<>();
        attributes.add(new Attributes("OTP", otp));
        if (LegalConsentUtils.containsPrivacyPlaceholder() && !TextUtils.isEmpty(AppConfigHelper.getPrivacyUrl())) {
          attributes.add(new Attributes("PrivacyPolicyLink", AppConfigHelper.getPrivacyUrl()));
        }
        if (LegalConsentUtils.containsTncPlaceholder() && !TextUtils.isEmpty(AppConfigHelper.getTerms())) {
          attributes.add(new Attributes("TermsAndConditionsLink", AppConfigHelper.getTerms()));
        }
        if (LegalConsentUtils.containsDataPlaceholder() && !TextUtils.isEmpty(AppConfigHelper.getConsentUrl())) {
          attributes.add(new Attributes("ConsentURL", AppConfigHelper.getConsentUrl()));
        }
        // putAll merges the consent fields into params, and any key they share with an earlier
        // entry takes the consent value.
        params.putAll(LegalConsentUtils.buildConsentRequest(languageCode, isEmailBasedLogin,
            LegalConsentUtils.formatConsentText(context), attributes, LegalConsentUtils.findTncAgreementConfig()));
      }
    }
    subscriptions.add(RequestSubscriber.subscribeWithListener("createConsumer",
        remoteDataSource.buildCreateRequest(AppConfigHelper.getConsumerServiceUrl(), params),
        schedulerProvider, this, subscriptions));
  }

  /**
   * consumerInfo is the email or mobile number, chosen by isEmailBasedLogin. A customer reference
   * ID on existingContact replaces it and also drops the voiceOtp parameter.
   */
  public void requestOtp(String consumerInfo, boolean isVoiceOtp,
      boolean isEmailBasedLogin, ExistingContact existingContact) {
    view.showProgress();

    HashMap<String, Object> params = new HashMap<>();

    if (existingContact != null && !TextUtils.isEmpty(existingContact.getCustomerReferenceID())) {
      params.put("customerReferenceID", existingContact.getCustomerReferenceID());
    } else {
      if (isVoiceOtp) {
        params.put("voiceOtp", Boolean.TRUE);
      }
      if (isEmailBasedLogin) {
        params.put("emailID", consumerInfo);
      } else {
        params.put("mobileNo", consumerInfo);
        params.put("phoneCode", AppConfigHelper.getPhoneCode());
      }
    }

    // The extras carry both flags whatever params were sent, so handleOtpSuccess can pick its
    // message even on the reference ID path.
    HashMap<String, Object> extras = new HashMap<>();
    extras.put("voiceOtp", isVoiceOtp);
    extras.put("isEmailBasedLogin", isEmailBasedLogin);
    subscriptions.add(RequestSubscriber.subscribeRequest("getOTP",
        remoteDataSource.buildOtpRequest(AppConfigHelper.getConsumerServiceUrl(), params),
        schedulerProvider, this, extras));
  }
}
