/*
 * Takes a card or Google Pay payment for a Stripe payment intent and returns a status code to the
 * caller. onCreate reads the payment map from the intent, inflates the layout and runs initView.
 * initView needs the publishable key and client secret from that map before it builds the Stripe
 * client, shows the formatted amount, and wires up the card widget and, when online service is
 * enabled, the Google Pay launcher. Both card and Google Pay payments go through
 * paymentPresenter.confirmPayment, and onActivityResult passes the confirmed intent id to
 * chargeCard. The public methods loadPaymentUrl, showCardPayment, onAuthenticationResult and
 * onPaymentIntentCreated either switch between the web view and the card form or finish with a
 * status.
 */
package alrelio.android.consumer.payment.stripe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfigHelper;
import app.config.CurrencyFormatKt;
import app.config.FeatureFlagsKt;
import app.di3.ActivityInjector;
import app.webview.UrlHandlingWebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import logging.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import payment.StripePaymentPresenter;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;

import mvp.BaseView;

import com.google.gson.Gson;

public class StripeActivity extends BaseActivity implements BaseView {
  @BindView(R.id.cwCardDetails) CardInputWidget cwCardDetails;
  @BindView(R.id.rlPaymentStatus) RelativeLayout rlPaymentStatus;
  @BindView(R.id.tvPaymentStatusMessage) TextView tvPaymentStatusMessage;
  @BindView(R.id.flLoader) FrameLayout flLoader;
  @BindView(R.id.rlCardDetails) RelativeLayout rlCardDetails;
  @BindView(R.id.btnMakeStripePayment) Button btnMakeStripePayment;
  @BindView(R.id.tvAmount) TextView tvAmount;
  @BindView(R.id.gPayButton) FrameLayout gPayButton;
  @BindView(R.id.tvOR) TextView tvOR;
  /**
   * Assigned by StripeActivity_MembersInjector.
   */
  StripePaymentPresenter paymentPresenter;
  /**
   * loadPaymentUrl stores returnUrl and onAuthenticationResult clears it on failure; initView
   * reads the key and secret from paymentData.
   */
  private String returnUrl, paymentApiKey, clientSecret;
  @BindView(R.id.wvPaynow)
  WebView wvPaynow;
  /**
   * Holds the extras from the launch intent. It is passed to the presenter and into the result
   * intent, and onPaymentIntentCreated adds PaymentID to it.
   */
  HashMap<String, Object> paymentData;
  /**
   * Created in initView once both the key and the secret are known.
   */
  private Stripe stripe;

  /**
   * Like the other exits here, it reports RESULT_OK; the outcome is carried by the status code in
   * the intent built from the status, the payment map and the id.
   */
  private void finishWithPaymentStatus(int status, String paymentId) {
    setResult(Activity.RESULT_OK, PaymentUtilsKt.createPaymentResultIntent(status, paymentData, paymentId));
    finish();
  }

  /**
   * Without an intent it sets status 1001, finishes, and leaves paymentData null; otherwise it
   * reads the map from the hashmap_extra extra.
   */
  private void readPaymentData() {
    if (getIntent() == null) {
      setResult(Activity.RESULT_OK, new Intent()
        .putExtra("payment_status", 1001));
      finish();
    } else {
      paymentData = GeneralUtilsKt.getSerializableCompact(getIntent(), "hashmap_extra", HashMap.class);
    }
  }

  /**
   * Readiness callback from the Google Pay launcher; tvOR is kept at the same visibility as the
   * button.
   */
  private void updateGooglePayVisibility(boolean isReady) {
    gPayButton.setVisibility(isReady ? View.VISIBLE : View.GONE);
    tvOR.setVisibility(gPayButton.getVisibility());
  }

  /**
   * Called when the back-press dialog is confirmed; it reports status 1004 without the payment
   * map.
   */
  private void finishWithCancelled() {
    setResult(Activity.RESULT_OK, new Intent().putExtra("payment_status", 1004));
    finish();
  }

  /**
   * The local paymentData holds the Google Pay payment method id and hides the field of the same
   * name. A completed result with an id is confirmed against clientSecret, just as a card is.
   * Cancel and failure only show a toast and keep the screen open.
   */
  private void onGooglePayResult(GooglePayPaymentMethodLauncher.Result googlePayResult) {
    Logger.log(new Gson().toJson(googlePayResult));
    if (googlePayResult instanceof GooglePayPaymentMethodLauncher.Result.Completed) {
      // Payment details successfully captured.
      String paymentData = ((GooglePayPaymentMethodLauncher.Result.Completed) googlePayResult)
        .getPaymentMethod().id;
      if (paymentData != null) {
        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
          .createWithPaymentMethodId(paymentData, clientSecret);
        // Confirm the payment intent with the Google Pay payment method
        paymentPresenter.confirmPayment(stripe, this, confirmParams);
      }
    } else if (googlePayResult instanceof GooglePayPaymentMethodLauncher.Result.Canceled) {
      showToastMessage(getString(R.string.payment_failed_try_again), true);
    } else if (googlePayResult instanceof GooglePayPaymentMethodLauncher.Result.Failed) {
      showToastMessage(getString(R.string.payment_failed_try_again), true);
    }
  }

  /**
   * Hides the web view, shows the card form and asks the presenter to poll with the stored
   * returnUrl, leaving the progress dialog up meanwhile.
   */
  public void showCardPayment() {
    wvPaynow.setVisibility(View.GONE);
    rlCardDetails.setVisibility(View.VISIBLE);
    paymentPresenter.startPaymentPolling(paymentData, returnUrl);
    showProgress();
  }

  /**
   * Saves returnUrl before loading so that showCardPayment can poll with it later. An empty url
   * still switches the views but loads nothing.
   */
  public void loadPaymentUrl(String url, String returnUrl) {
    Logger.log("URL" + url);
    hideProgress();
    this.returnUrl = returnUrl;
    wvPaynow.setVisibility(View.VISIBLE);
    rlCardDetails.setVisibility(View.GONE);
    wvPaynow.setWebViewClient(new UrlHandlingWebViewClient(this, this,
      false, false,
      false));
    wvPaynow.getSettings().setJavaScriptEnabled(true);

    if (!TextUtils.isEmpty(url))
      wvPaynow.loadUrl(url);
  }

  public void initView() {
    paymentApiKey = PaymentUtilsKt.getExtraOrDefault(paymentData, "PaymentApiKey",
      "");
    clientSecret = PaymentUtilsKt.getExtraOrDefault(paymentData, "StripeClientSecret",
      "");
    // Without both values no Stripe client is built, and the user only sees a toast.
    if (TextUtils.isEmpty(paymentApiKey)
      || TextUtils.isEmpty(clientSecret)) {
      showToastMessage(getString(R.string.payment_failed_try_again), true);
      return;
    }
    // The key is registered first and then read back as the publishable key for the Stripe
    // instance.
    PaymentConfiguration.init(activityContext, paymentApiKey);
    PaymentConfiguration paymentConfiguration = PaymentConfiguration.getInstance(activityContext);
    stripe =
      new Stripe(activityContext, paymentConfiguration.getPublishableKey());

    // Google Pay starts hidden. Only the launcher's readiness callback, which exists when the
    // feature flag is on, can reveal it.
    gPayButton.setVisibility(View.GONE);
    tvOR.setVisibility(gPayButton.getVisibility());

    if (FeatureFlagsKt.isOnlineServiceEnabled()) {
      GooglePayPaymentMethodLauncher googlePayPaymentMethodLauncher =
        new GooglePayPaymentMethodLauncher(
          this,
          new GooglePayPaymentMethodLauncher.Config(
            GooglePayEnvironment.Production,
            AppConfigHelper.getCountryCode(),
            "Example Merchant",
            false,
            new GooglePayPaymentMethodLauncher.BillingAddressConfig(),
            false),
          this::updateGooglePayVisibility,
          this::onGooglePayResult);
      // The currency code is read now, and the click handler converts it each time the button is
      // tapped.
      String currencyCode =
        (String) PaymentUtilsKt.getExtra(paymentData, "CurrencyCode");
      gPayButton.setOnClickListener(
        v -> googlePayPaymentMethodLauncher.present(CurrencyFormatKt.currencyCode(currencyCode)));
    }
    // A missing or empty amount is shown as zero. For example, a PaymentAmount of "1250" is
    // divided by 100 and becomes 12.5 before formatting.
    String paymentAmount =
      (String) PaymentUtilsKt.getExtra(paymentData, "PaymentAmount");
    // Uses the app's country id when the map has no CountryID.
    Integer countryId = Optional.orElse((Integer) PaymentUtilsKt.getExtra(paymentData,
      "CountryID"), AppConfigHelper.getCountryId()).get();
    // The amount is passed in minor currency units.
    tvAmount.setText(
      CurrencyFormatKt.formatCurrency(
        activityContext,
        countryId, (String) PaymentUtilsKt.getExtra(paymentData, "CurrencyCode"),
        Double.parseDouble(TextUtils.isEmpty(paymentAmount) ? "0" : paymentAmount) / 100d));
    rlCardDetails.setVisibility(View.VISIBLE);
    // The card form does not ask for or accept a postal code.
    cwCardDetails.setPostalCodeRequired(false);
    cwCardDetails.setPostalCodeEnabled(false);
    cwCardDetails.setCardInputListener(createCardInputListener());
    baseToolbar.setVisibility(View.VISIBLE);
    vDivider.setVisibility(View.VISIBLE);
    showMessage(getString(R.string.payment_details), R.color.toolbar_text,
      R.color.toolbar, R.drawable.ic_back);
  }

  /**
   * On success it finishes with the given status and id. Otherwise it clears returnUrl, blanks the
   * web view and brings back the card form so the user can retry.
   */
  public void onAuthenticationResult(boolean isAuthComplete, String paymentId,
      int paymentStatus) {
    if (isAuthComplete) {
      finishWithPaymentStatus(paymentStatus, paymentId);
    } else {
      showToastMessage(getString(R.string.payment_failed_try_again), true);
      returnUrl = null;
      wvPaynow.loadUrl("about:blank");
      wvPaynow.setVisibility(View.GONE);
      rlCardDetails.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The new intent id goes into the payment map, and the result carries an empty payment id with
   * status 1007, so the id reaches the caller only through that map.
   */
  public void onPaymentIntentCreated(String paymentId) {
    paymentData.put("PaymentID", paymentId);
    finishWithPaymentStatus(1007, "");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // stripe.onPaymentResult handles only results whose request code belongs to a payment
    // confirmation.
    stripe.onPaymentResult(requestCode, data,
      new ApiResultCallback<PaymentIntentResult>() {
        @Override
        public void onSuccess(PaymentIntentResult result) {
          PaymentIntent paymentIntent = result.getIntent();
          if (paymentIntent.getStatus() == StripeIntent.Status.Succeeded) {
            try {
              // The intent id comes from serialising the PaymentIntent with Gson and reading its
              // id key. A JSON error only hides the progress, and a missing id does nothing.
              JSONObject paymentIntentJSON =
                new JSONObject(new Gson().toJson(paymentIntent));
              if (paymentIntentJSON.has("id")) {
                String stripeId = paymentIntentJSON.getString("id");
                paymentPresenter.chargeCard(paymentData, stripeId);
              }
            } catch (JSONException e) {
              hideProgress();
            }
          } else {
            // Any status other than Succeeded is treated as a failure.
            hideProgress();
            showToastMessage(getString(R.string.payment_failed_try_again), true);
          }
        }

        @Override
        public void onError(Exception e) {
          hideProgress();
          showToastMessage(e.getMessage(), true);
        }
      });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initView, which reads the key, secret and amount from paymentData.
    readPaymentData();
    setContentView(R.layout.activity_make_payment);
    initView();
  }

  @OnClick(R.id.btnMakeStripePayment)
  public void saveCard() {
    PaymentMethodCreateParams params = cwCardDetails.getPaymentMethodCreateParams();
    if (params != null) {
      ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
        .createWithPaymentMethodCreateParams(params, clientSecret);
      paymentPresenter.confirmPayment(stripe, this, confirmParams);
    } else {
      showToastMessage(getString(R.string.card_seems_invalid), true);
    }
  }

  @Override
  protected void injectDependencies(ActivityInjector activityInjector) {
    activityInjector.injectStripeActivity(this);
  }

  /**
   * Only onCvcComplete acts, by making the pay button visible; the other callbacks are empty.
   */
  private CardInputListener createCardInputListener() {
    return new CardInputListener() {
      @Override
      public void onFocusChange(FocusField focusField) {

      }

      @Override
      public void onCardComplete() {

      }

      @Override
      public void onExpirationComplete() {

      }

      @Override
      public void onCvcComplete() {
        btnMakeStripePayment.setVisibility(View.VISIBLE);
      }
    };
  }

  @Override
  protected BaseView createNetworkComponent() {
    return this;
  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override
  public void showProgress() {
    showLoadingDialog(getString(R.string.processing), false);
  }

  @Override
  public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_SHORT, isError);
  }

  /**
   * Back does not close the screen directly; it asks for confirmation in a bottom sheet, and
   * confirming finishes with the cancelled status.
   */
  @Override
  public void onBackPressed() {
    PaymentUtilsKt.showExitPaymentDialog(activityContext, bottomSheet,
      this::finishWithCancelled);
  }
}
