/*
 * Stand-in for Razorpay's PaymentResultListener (billing: Razorpay's payment service is not rebuilt
 * here): the activity told how a checkout ended.
 */
package com.razorpay;

public interface PaymentResultListener {
  void onPaymentSuccess(String razorpayPaymentID);

  void onPaymentError(int code, String response);
}
