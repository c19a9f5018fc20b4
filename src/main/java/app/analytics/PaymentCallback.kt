package app.analytics

import alrelio.android.consumer.payment.models.ConsumerPayableAmount

interface PaymentCallback {
    /**
     * Both methods receive a java.util.HashMap of extra properties.
     */
    fun trackPayableAmount(amount: ConsumerPayableAmount,params: java.util.HashMap<String, Any>) {}
    fun trackEvent(eventName: String, properties: java.util.HashMap<String, Any>) {}

    // The payment initializer reports the payable amount and a payment failure under the first
    // name of each chain; each screen takes them under one of the names that follow, so a call
    // goes down the chain to the one the screen overrides.

    fun onPayableAmountReceived(amount: ConsumerPayableAmount, params: java.util.HashMap<String, Any>) =
        onPayableAmountFetched(amount, params)

    fun onPayableAmountFetched(amount: ConsumerPayableAmount, params: java.util.HashMap<String, Any>) =
        onPayableAmountLoaded(amount, params)

    fun onPayableAmountLoaded(amount: ConsumerPayableAmount, params: java.util.HashMap<String, Any>) =
        trackPayableAmount(amount, params)

    fun onPaymentError(reason: String, params: java.util.HashMap<String, Any>) = onPaymentFailed(reason, params)

    fun onPaymentFailed(reason: String, params: java.util.HashMap<String, Any>) = trackEvent(reason, params)
}
