/* Stand-in for Stripe's ApiResultCallback (the Stripe SDK is not served here): receives a Stripe result. */
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
  void onSuccess(ResultType result);

  void onError(Exception e);
}
