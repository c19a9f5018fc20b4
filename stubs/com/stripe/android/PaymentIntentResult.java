/*
 * Stand-in for Stripe's PaymentIntentResult (billing: Stripe's payment service is not rebuilt
 * here): a confirmed payment intent.
 */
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
