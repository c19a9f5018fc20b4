/*
 * Drives the login screen: it checks an email or mobile identifier, asks the remote service for a
 * one-time password, and can load the app's legal configuration for a country. Each request goes
 * through RequestSubscriber with a string tag, "getOTP" or "getApplicationLegalConfigs", and that
 * tag picks the branch in onSuccess, onFailure or onError. For OTP outcomes, getLoginIdentifier
 * reads the callback map, records the login mode in the session store and passes the identifier to
 * the analytics helper. Progress is shown before each request and hidden in each callback branch
 * for these two tags.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.RequestSubscriber;

import obvenia.SelectionView;

import prefs.AppPrefs;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class LoginPresenter extends LoginPresenterBase {

    /**
     * Holds the constructor's view cast to SelectionView; if the injected view is of another type,
     * construction throws ClassCastException.
     */
    private final SelectionView view;
    private ServifyPreferences sessionStore;

    LoginPresenter(RemoteDataSource service, BaseView view, ConsumerSchedulerProvider scheduleProvider, Context context, AnalyticsManager network, ServifyPreferences preferences) {
        super(service, scheduleProvider, view, context, network);
        this.view = (SelectionView) view;
        this.sessionStore = preferences;
    }

    /**
     * Only acts on a non-null map. The isEmailBasedLogin flag is read with false as the fallback
     * and written to the session store before a key is picked. EmailID or MobileNo is read only
     * when the key is present; a null map or an absent key leaves the result as the empty string.
     */
    private String getLoginIdentifier(HashMap<String, Object> payload) {
        String identifier = "";
        if (payload != null) {
            boolean isEmailBasedLogin = (Boolean) Optional.orElse(payload.get("isEmailBasedLogin"), false).get();
            this.sessionStore.setEmailBasedLogin(isEmailBasedLogin);
            if (isEmailBasedLogin) {
                if (payload.containsKey("EmailID"))
                    identifier = Optional.orElse(payload.get("EmailID"), "").get().toString();
            } else {
                if (payload.containsKey("MobileNo"))
                    identifier = Optional.orElse(payload.get("MobileNo"), "").get().toString();
            }
        }
        return identifier;
    }

    /**
     * Saves the returned legal configs in AppPrefs under "LegalConfigs"; nothing is hidden, saved
     * or shown when the view is null.
     */
    private void handleLegalConfigs(AlrelioResponse<LegalConfigWrapperList> response) {
        if (view != null) {
            view.hideProgress();
            AppPrefs.save("LegalConfigs", response.getData().getLegalConfigs());
            view.showLoading();
        }

    }

    /**
     * Used when the OTP call ends in an exception. There is no server message then, so the generic
     * something-went-wrong text is shown.
     */
    private void showOtpError(String loginIdentifier) {
        view.hideProgress();
        logSignUpEvent(false, loginIdentifier);
        this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void showOtpErrorMessage(String loginIdentifier, String msg) {
        view.hideProgress();
        this.view.showToastMessage(msg, true);
        logSignUpEvent(false, loginIdentifier);
    }

    private void handleOtpSuccess(String loginIdentifer) {
        view.hideProgress();
        logSignUpEvent(true, loginIdentifer);
        view.hideLoading();
    }

    /**
     * The bundle carries the country code and phone code read from AppConfigHelper at the moment
     * of logging.
     */
    void logSignUpEvent(boolean success, String loginIdentifier) {
        Bundle bundle = new Bundle();
        bundle.putString("country_code", AppConfigHelper.getCountryCode());
        bundle.putString("phone_code", AppConfigHelper.getPhoneCode());
        analytics.logEvent("log_in_sign_up", bundle);
    }

    /**
     * The result returns under the "getApplicationLegalConfigs" tag, and the subscription is added
     * to disposables.
     */
    void fetchLegalConfigs(String countryCode, String clientAppName) {
        view.showProgress();
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("CountryCode", countryCode);
        payload.put("app", clientAppName);
        disposables.add(RequestSubscriber.subscribeWithListener("getApplicationLegalConfigs", service.getApplicationLegalConfigs(payload), this.schedulerProvider, this, this.disposables));
    }

    /**
     * Does nothing while the view is null. An empty identifier in email mode, or a mobile number
     * whose length AppConfigHelper rejects, only sets an error step on the view and sends no
     * request.
     */
    public void requestOtp(String identifier, String reCaptchaToken, boolean isEmailBasedLogin) {
        if (this.view != null) {
            if (isEmailBasedLogin && TextUtils.isEmpty(identifier)) {
                this.view.setStep(R.string.email_notValid);
            } else if (!isEmailBasedLogin && !AppConfigHelper.isMobileLengthAllowed(identifier.length())) {
                this.view.setStep(R.string.mobile_notValid);
            } else {
                // Example: requestOtp("9876543210", "tok", false) sends {mobileNo: "9876543210",
                // phoneCode: the current phone code, captcha: "tok"}. In email mode only emailID
                // is set, and an empty token adds no captcha key.
                HashMap<String, Object> payload = new HashMap<>();
                if (isEmailBasedLogin) {
                    payload.put("emailID", identifier);

                } else {
                    payload.put("mobileNo", identifier);
                    payload.put("phoneCode", AppConfigHelper.getPhoneCode());
                }

                if (!TextUtils.isEmpty(reCaptchaToken)) {
                    payload.put("captcha", reCaptchaToken);
                }
                view.showProgress();
                // The tag map holds the login mode plus a copy of every payload entry and is
                // passed to subscribeRequestWithListener together with the request.
                HashMap<String, Object> tag = new HashMap<>();
                tag.put("isEmailBasedLogin", isEmailBasedLogin);
                tag.putAll(payload);
                disposables.add(RequestSubscriber.subscribeRequestWithListener("getOTP", service.getOtp(AppConfigHelper.getConsumerServiceUrl(), payload), this.schedulerProvider, this, tag, disposables));
            }
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> map) {
        switch (tag) {
            case "getApplicationLegalConfigs":
                view.hideProgress();
                view.showLoading();
                break;
            case "getOTP":
                showOtpError(getLoginIdentifier(map));
                break;
        }
        super.onError(tag, e, map);
    }

    @Override
    public void onFailure(final String tag, AlrelioResponse response, HashMap<String, Object> payload) {
        switch (tag) {
            case "getApplicationLegalConfigs":
                if (this.view != null) {
                    view.hideProgress();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    view.showLoading();
                }
                break;
            case "getOTP":
                showOtpErrorMessage(getLoginIdentifier(payload), response.getMsg());
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {
        switch (tag) {
            case "getApplicationLegalConfigs":
                handleLegalConfigs(response);
                break;
            case "getOTP":
                handleOtpSuccess(getLoginIdentifier(map));
                break;
        }
    }
}
