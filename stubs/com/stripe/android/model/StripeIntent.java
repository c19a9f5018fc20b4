/* Stand-in for Stripe's StripeIntent (the Stripe SDK is not served here): an intent's id, secret and status. */
package com.stripe.android.model;

public interface StripeIntent {
  enum Status {
    Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
  }

  String getId();

  Status getStatus();
}
