/*
 * Stand-in for Razorpay's Checkout (billing: Razorpay's payment service is not rebuilt here):
 * opening the checkout ends unpaid, as if the user cancelled: the activity's PaymentResultListener
 * gets onPaymentError(PAYMENT_CANCELED, ...). Only a test's own call, setNextPaymentSuccess, makes
 * the next checkout succeed. No network.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
  public static final int PAYMENT_CANCELED = 0;

  private static String nextPaymentId;

  private String keyId;
  private int imageResource;

  public Checkout() {
  }

  /** For tests only: the next checkout succeeds with this payment id. Nothing in the app calls this. */
  public static synchronized void setNextPaymentSuccess(String razorpayPaymentId) {
    nextPaymentId = razorpayPaymentId;
  }

  private static synchronized String takeNextPaymentId() {
    String id = nextPaymentId;
    nextPaymentId = null;
    return id;
  }

  public void setKeyID(String keyId) {
    this.keyId = keyId;
  }

  public void setImage(int imageResource) {
    this.imageResource = imageResource;
  }

  public void open(Activity activity, JSONObject options) {
    if (!(activity instanceof PaymentResultListener)) {
      return;
    }
    PaymentResultListener listener = (PaymentResultListener) activity;
    // The key, image and options play no part here and no payment screen opens, unlike Razorpay's,
    // which shows one built from them.
    String paymentId = takeNextPaymentId();
    new Handler(Looper.getMainLooper()).post(() -> {
      if (paymentId != null) {
        listener.onPaymentSuccess(paymentId);
      } else {
        listener.onPaymentError(PAYMENT_CANCELED,
            "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}");
      }
    });
  }
}
