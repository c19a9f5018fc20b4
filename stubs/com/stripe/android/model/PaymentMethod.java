/* Stand-in for Stripe's PaymentMethod (the Stripe SDK is not served here): a saved way to pay, by id. */
package com.stripe.android.model;

public final class PaymentMethod {
  public final String id;

  public PaymentMethod(String id) {
    this.id = id;
  }
}
