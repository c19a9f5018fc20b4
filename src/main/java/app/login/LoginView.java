/*
 * Callbacks that LoginPresenter drives during OTP login, from the wait state through
 * authentication and profile loading, on top of the progress and toast methods inherited from
 * BaseView.
 */
package app.login;

import mvp.BaseView;

import java.util.HashMap;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;

public interface LoginView extends BaseView {

    void showWaitingForOtp(boolean isVoiceOtp);

    /**
     * responseCode carries the consumer ID after a successful create and 0 on a failure.
     */
    void setOtpResult(int responseCode, boolean isSuccess, String message);

    void onConsumerProfileLoaded(Consumer consumer,
                                 HashMap<String, Object> extras);

    void onConsumerAuthenticated(ConsumerAuth consumerAuth);

    void setResendAllowed(boolean resendAllowedFlag);

    void onVerificationDone();

    void onRedirect();

}
