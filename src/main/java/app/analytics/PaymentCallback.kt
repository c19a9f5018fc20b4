package app.analytics

import alrelio.android.consumer.payment.models.ConsumerPayableAmount

interface PaymentCallback {
    /**
     * Both methods receive a java.util.HashMap of extra properties.
     */
    fun trackPayableAmount(amount: ConsumerPayableAmount,params: java.util.HashMap<String, Any>)
    fun trackEvent(eventName: String, properties: java.util.HashMap<String, Any>)

}
