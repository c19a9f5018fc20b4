/* Stand-in for Razorpay's PaymentResultListener (the Razorpay SDK is not served here): the activity told how a checkout ended. */
package com.razorpay;

public interface PaymentResultListener {
  void onPaymentSuccess(String razorpayPaymentID);

  void onPaymentError(int code, String response);
}
