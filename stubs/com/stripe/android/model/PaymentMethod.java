/*
 * Stand-in for Stripe's PaymentMethod (billing: Stripe's payment service is not rebuilt here): a
 * saved way to pay, by id.
 */
package com.stripe.android.model;

public final class PaymentMethod {
  public final String id;

  public PaymentMethod(String id) {
    this.id = id;
  }
}
