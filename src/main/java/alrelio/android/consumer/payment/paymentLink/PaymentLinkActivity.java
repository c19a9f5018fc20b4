/*
 * Shows a payment page in a WebView and passes the outcome to PaymentPresenter. onCreate inflates
 * the layout, hides the toolbar and reads the extras that createIntent writes. When the amount,
 * its payment URL and a non-zero request id are all present, the WebView is set up and loads that
 * URL. RedirectWebViewClient keeps all navigation inside the WebView until a URL containing the
 * redirect URL appears, and that URL is handed to verifyPayment. The presenter then answers
 * through onPaymentStatusVerified, which opens TrackRequestActivity, or onPaymentStatusFailed,
 * which returns a false result to the caller.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.di3.ActivityInjector;
import app.payment.PaymentPresenter;
import app.payment.PaymentView;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

import mvp.BaseView;

public class PaymentLinkActivity extends BaseActivity implements PaymentView {
    @BindView(R.id.wvPayment)
    WebView wvPayment;
    /**
     * Assigned by PaymentLinkActivity_MembersInjector, which needs package access to this field.
     */
    PaymentPresenter paymentPresenter;
    private ConsumerPayableAmount payableAmount;
    private ConsumerProduct product;
    /**
     * Zero counts as missing in both readIntentExtras and initView.
     */
    private int serviceRequestId = 0;

    /**
     * Reads the three extras under the keys createIntent writes. If the amount is absent, its URL
     * is blank after trimming, or the id is zero, it returns early and the WebView stays unloaded.
     * The client is installed before loadUrl so that redirects from the first page already go
     * through RedirectWebViewClient.
     */
    private void readIntentExtras() {
        Intent data = getIntent();
        if (data == null)
            return;

        payableAmount = data.getParcelableExtra("ConsumerPayableAmount");
        serviceRequestId = data.getIntExtra("ConsumerServiceRequestID", 0);
        product = data.getParcelableExtra("ConsumerProduct");

        if (payableAmount == null || payableAmount.getPaymentUrl().trim().isEmpty() || serviceRequestId == 0) {
            return;
        }

        wvPayment.setWebViewClient(new RedirectWebViewClient());
        WebSettings webSettings = wvPayment.getSettings();
        // JavaScript and DOM storage are turned on for the payment page. LOAD_NO_CACHE sends every
        // load to the network instead of reusing stored responses.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvPayment.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wvPayment.loadUrl(payableAmount.getPaymentUrl());

        initView();
    }

    /**
     * The extra keys here must match the ones readIntentExtras reads, or the screen will find
     * nothing to load.
     */
    public static Intent createIntent(Context context, ConsumerPayableAmount payableAmount, ConsumerProduct product, int serviceRequestId) {
        Intent intent = new Intent(context, PaymentLinkActivity.class);
        intent.putExtra("ConsumerPayableAmount", payableAmount);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    /**
     * Passes the consumer, amount, product and request ids, plus the final redirect URL, to the
     * presenter. It relies on payableAmount and product being read in readIntentExtras, since only
     * the client installed there calls it.
     */
    private void verifyPayment(String responseUrl) {
        paymentPresenter.checkPaymentStatus(
                appState.getConsumerId(), payableAmount.getAmount(),
                product.getConsumerProductID(), serviceRequestId,
                payableAmount.getId(), payableAmount.getId(), responseUrl
        );
    }

    @Override
    public void onPaymentStatusFailed() {
        showToastMessage(getString(R.string.payment_failed), false);
        Intent intent = new Intent();
        intent.putExtra("paymentSuccessful", false);
        // RESULT_OK is returned even on failure, so the caller must check the paymentSuccessful
        // extra to tell the outcomes apart.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows an error toast and closes the screen when no request id was read.
     */
    public void initView() {
        if (serviceRequestId == 0) {
            showToastMessage(activityContext.getString(R.string.something_went_wrong), true);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);

        baseToolbar.setVisibility(View.GONE);
        // Runs after setContentView because it configures the bound wvPayment.
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // The presenter is injected rather than created here, so it is checked before it is
        // detached.
        if (paymentPresenter != null) {
            paymentPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectPaymentLinkActivity(this);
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
        showLoadingDialog(getString(R.string.verifying_payment_dont_press_back), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Opens TrackRequestActivity with the product and a service request that holds only the id.
     * CLEAR_TOP removes any activities above an existing TrackRequestActivity in the task, and
     * this screen also finishes itself.
     */
    @Override
    public void onPaymentStatusVerified() {
        Intent intent = new Intent(activityContext, TrackRequestActivity.class);
        intent.putExtra("paymentSuccessful", true);

        ConsumerServiceRequest serviceRequest = new ConsumerServiceRequest();
        serviceRequest.setConsumerServiceRequestID(serviceRequestId);
        intent.putExtra("ConsumerServiceRequest", serviceRequest);
        intent.putExtra("ConsumerProduct", product);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The match is by substring, so the redirect URL followed by query parameters still counts.
     * Both branches return true, so the WebView never navigates on its own; every other URL is
     * reloaded explicitly with loadUrl.
     */
    private class RedirectWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.log("URL : " + request.getUrl().toString() + " RedirectURL :  " + payableAmount.getRedirectUrl());
            // Reaching the redirect URL ends the payment flow; the result is then verified.
            if (request.getUrl().toString().contains(payableAmount.getRedirectUrl())) {
                verifyPayment(request.getUrl().toString());
            } else {
                view.loadUrl(request.getUrl().toString());
            }
            return true;
        }
    }
}
