/*
 * Stand-in for Stripe's ConfirmPaymentIntentParams (billing: Stripe's payment service is not
 * rebuilt here): what to confirm a payment intent with.
 */
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {
  private final String clientSecret;
  private final String paymentMethodId;
  private final PaymentMethodCreateParams paymentMethodCreateParams;

  private ConfirmPaymentIntentParams(String clientSecret, String paymentMethodId, PaymentMethodCreateParams params) {
    this.clientSecret = clientSecret;
    this.paymentMethodId = paymentMethodId;
    this.paymentMethodCreateParams = params;
  }

  public static ConfirmPaymentIntentParams createWithPaymentMethodId(String paymentMethodId, String clientSecret) {
    return new ConfirmPaymentIntentParams(clientSecret, paymentMethodId, null);
  }

  public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(PaymentMethodCreateParams params, String clientSecret) {
    return new ConfirmPaymentIntentParams(clientSecret, null, params);
  }

  public String getClientSecret() {
    return clientSecret;
  }
}
