/* Stand-in for Stripe's PaymentIntentResult (the Stripe SDK is not served here): a confirmed payment intent. */
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
  private final PaymentIntent intent;

  PaymentIntentResult(PaymentIntent intent) {
    this.intent = intent;
  }

  public PaymentIntent getIntent() {
    return intent;
  }
}
