/*
 * Stand-in for Stripe's CardInputListener (billing: Stripe's payment service is not rebuilt here):
 * told as card fields are completed.
 */
package com.stripe.android.view;

public interface CardInputListener {
  enum FocusField {
    CardNumber, ExpiryDate, Cvc, PostalCode
  }

  void onFocusChange(FocusField focusField);

  void onCardComplete();

  void onExpirationComplete();

  void onCvcComplete();
}
