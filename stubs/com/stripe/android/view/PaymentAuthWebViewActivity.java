/*
 * Stand-in for Stripe's payment authentication page (billing: Stripe's payment service is not
 * rebuilt here): it shows nothing and returns at once; the Stripe stand-in then reports the payment
 * as not paid unless a test asked otherwise (Stripe.setNextPaymentResult).
 */
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentAuthWebViewActivity extends Activity {
  public static final String EXTRA_CLIENT_SECRET = "com.stripe.android.view.EXTRA_CLIENT_SECRET";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent result = new Intent();
    if (getIntent() != null) {
      result.putExtra(EXTRA_CLIENT_SECRET, getIntent().getStringExtra(EXTRA_CLIENT_SECRET));
    }
    // Finishes at once; the SDK first shows an authentication web page.
    setResult(Activity.RESULT_OK, result);
    finish();
  }
}
