/* Stand-in for Stripe's GooglePayEnvironment (billing: Stripe's payment service is not rebuilt here). */
package com.stripe.android.googlepaylauncher;

public enum GooglePayEnvironment {
  Production, Test
}
