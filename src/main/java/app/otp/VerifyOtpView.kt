package app.otp

import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerAuth
import mvp.BaseView2

/**
 * Callbacks the OTP presenter uses after its network calls succeed.
 */
interface VerifyOtpView : BaseView2 {

    fun onOtpSent()
    fun onProfileLoaded(consumerAuth: ConsumerAuth, consumer: Consumer)
}
