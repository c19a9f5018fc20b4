/*
 * Screen callbacks that the OTP presenter invokes once an OTP is sent and once the consumer
 * profile has loaded.
 */
package app.otp

import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerAuth
import mvp.BaseView

interface VerifyOtpView : BaseView {

    fun onOtpSent()
    fun onProfileLoaded(consumerAuth: ConsumerAuth, consumer: Consumer)
}
