/*
 * Stand-in for Stripe's PaymentConfiguration (billing: Stripe's payment service is not rebuilt
 * here): keeps the publishable key.
 */
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
  private static volatile PaymentConfiguration instance;

  private final String publishableKey;

  private PaymentConfiguration(String publishableKey) {
    this.publishableKey = publishableKey;
  }

  /**
   * Kept only in memory; Stripe also saves the key in shared preferences.
   */
  public static void init(Context context, String publishableKey) {
    instance = new PaymentConfiguration(publishableKey);
  }

  public static PaymentConfiguration getInstance(Context context) {
    PaymentConfiguration config = instance;
    if (config == null) {
      throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
    }
    return config;
  }

  public String getPublishableKey() {
    return publishableKey;
  }
}
