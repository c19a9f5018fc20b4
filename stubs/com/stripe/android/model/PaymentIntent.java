/*
 * Stand-in for Stripe's PaymentIntent (billing: Stripe's payment service is not rebuilt here): a
 * payment and its status.
 */
package com.stripe.android.model;

import java.util.UUID;

public final class PaymentIntent implements StripeIntent {
  private final String id;
  private final String clientSecret;
  private final Status status;

  private PaymentIntent(String id, String clientSecret, Status status) {
    this.id = id;
    this.clientSecret = clientSecret;
    this.status = status;
  }

  /** Made by the stand-in Stripe client: the id is the part of the client secret before "_secret_". */
  public static PaymentIntent fromClientSecret(String clientSecret, Status status) {
    int cut = clientSecret.indexOf("_secret_");
    // Without "_secret_" past index 0, the id is random; the SDK takes ids from Stripe's reply.
    String id = cut > 0 ? clientSecret.substring(0, cut) : "pi_" + UUID.randomUUID().toString().replace("-", "");
    return new PaymentIntent(id, clientSecret, status);
  }

  @Override
  public String getId() {
    return id;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  @Override
  public Status getStatus() {
    return status;
  }
}
