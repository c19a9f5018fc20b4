/*
 * Stand-in for Stripe's ApiResultCallback (billing: Stripe's payment service is not rebuilt here):
 * receives a Stripe result.
 */
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
  void onSuccess(ResultType result);

  void onError(Exception e);
}
