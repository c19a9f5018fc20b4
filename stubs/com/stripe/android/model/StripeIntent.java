/*
 * Stand-in for Stripe's StripeIntent (billing: Stripe's payment service is not rebuilt here): an
 * intent's id, secret and status.
 */
package com.stripe.android.model;

public interface StripeIntent {
  enum Status {
    Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
  }

  String getId();

  Status getStatus();
}
