/*
 * Drives a captcha screen through a session request: startCaptcha shows progress and asks the base
 * presenter to start a session, and the two session overrides pass the outcome on to the view. A
 * saved session hides progress and tells the view it was saved. A session error is first handled
 * by the base presenter, and then the screen is closed two seconds later.
 */
package diagnosis.features

import android.content.Context
import app.diagnosis.DiagnosisServiceWrapper
import diagnosis.presenter.BaseAlrelioPresenter
import diagnosis.presenter.FinishableView
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.Session

@BaseSdkActivityScope
class CaptchaPresenter constructor(private val alrelioRepository: DiagnosisServiceWrapper, schedulerProvider: SchedulerProvider, mBaseView: BaseView, mAlrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context) : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {

    /**
     * The base view must implement FinishableView, or this cast throws while the presenter is
     * being built.
     */
    private val captchaView: FinishableView = super.view as FinishableView

    override fun saveSession(session: Session) {
        super.saveSession(session)
        captchaView.hideProgress()
        captchaView.onSessionSaved()
        captchaView.hideProgress()
    }

    override fun handleSessionError() {
        super.handleSessionError()
        // finishActivity runs 2000 ms later on the Timer's own background thread, not on the
        // thread that called handleSessionError.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                captchaView.finishActivity()
            }
        }, 2000)
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {

    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any?>?) {
    }

    fun startCaptcha() {
        captchaView.showProgress()
        startSession()
    }

}
