/* Stand-in for Stripe's GooglePayEnvironment (the Stripe SDK is not served here). */
package com.stripe.android.googlepaylauncher;

public enum GooglePayEnvironment {
  Production, Test
}
