/*
 * Stand-in for Stripe's Stripe client (billing: Stripe's payment service is not rebuilt here).
 * confirmPayment opens the stand-in payment page
 * (com.stripe.android.view.PaymentAuthWebViewActivity) for a result, as the SDK opens its own;
 * onPaymentResult then answers the app's callback with a payment intent that is not paid (status
 * RequiresPaymentMethod). Only a test's own call, setNextPaymentResult, makes the next one succeed.
 * No network.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentAuthWebViewActivity;

public class Stripe {
  public static final int PAYMENT_REQUEST_CODE = 50000;

  private static StripeIntent.Status nextStatus;

  private String pendingClientSecret;

  /**
   * The context and key are ignored here; the SDK sends the key with its requests to Stripe.
   */
  public Stripe(Context context, String publishableKey) {
  }

  /** For tests only: the status the next confirmed payment gets (null: not paid). Nothing in the app calls this. */
  public static synchronized void setNextPaymentResult(StripeIntent.Status status) {
    nextStatus = status;
  }

  private static synchronized StripeIntent.Status takeNextStatus() {
    StripeIntent.Status status = nextStatus;
    nextStatus = null;
    return status != null ? status : StripeIntent.Status.RequiresPaymentMethod;
  }

  public void confirmPayment(ComponentActivity activity, ConfirmPaymentIntentParams confirmPaymentIntentParams) {
    synchronized (this) {
      pendingClientSecret = confirmPaymentIntentParams.getClientSecret();
    }
    Intent page = new Intent(activity, PaymentAuthWebViewActivity.class)
        .putExtra(PaymentAuthWebViewActivity.EXTRA_CLIENT_SECRET, confirmPaymentIntentParams.getClientSecret());
    // Nothing is sent to Stripe and the page always opens, while the SDK confirms with Stripe
    // first and shows authentication only when needed.
    new Handler(Looper.getMainLooper()).post(() -> activity.startActivityForResult(page, PAYMENT_REQUEST_CODE));
  }

  public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
    if (requestCode != PAYMENT_REQUEST_CODE) {
      return false;
    }
    String clientSecret;
    synchronized (this) {
      clientSecret = pendingClientSecret;
      pendingClientSecret = null;
    }
    if (clientSecret == null && data != null) {
      clientSecret = data.getStringExtra(PaymentAuthWebViewActivity.EXTRA_CLIENT_SECRET);
    }
    if (clientSecret == null) {
      callback.onError(new IllegalStateException("No payment is waiting for a result"));
      return true;
    }
    callback.onSuccess(new PaymentIntentResult(PaymentIntent.fromClientSecret(clientSecret, takeNextStatus())));
    return true;
  }
}
