package diagnosis.features

import android.content.Context
import app.diagnosis.DiagnosisServiceWrapper
import diagnosis.presenter.FinishableView
import diagnosis.presenter.ServiceRepositoryPresenter
import java.util.HashMap
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.Session

/**
 * Presenter of the diagnosis SDK's session screen (SessionCreationActivity): it asks the server for
 * a session for this device (auth/getSessionIdForDevice, signed with the app's signature) and,
 * once the session is stored, lets the screen hand the diagnosis on; without a session the screen
 * closes.
 */
@BaseSdkActivityScope
class CaptchaPresenter constructor(
    alrelioRepository: DiagnosisServiceWrapper,
    schedulerProvider: SchedulerProvider,
    mBaseView: BaseView,
    mAlrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) : ServiceRepositoryPresenter(alrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context) {

    /**
     * mBaseView must implement FinishableView, or this cast throws while the presenter is being
     * built.
     */
    private val sessionView: FinishableView = mBaseView as FinishableView

    /** Starts the session request; the screen shows progress until it is answered. */
    fun startCaptcha() {
        sessionView.showProgress()
        startSession()
    }

    override fun saveSession(session: Session) {
        super.saveSession(session)
        sessionView.hideProgress()
        // An empty session id is no session: the screen closes as on a failure.
        if (session.sessionID.isNullOrEmpty()) {
            sessionView.finishActivity()
        } else {
            sessionView.dismissDialog2()
        }
    }

    override fun handleSessionError() {
        super.handleSessionError()
        sessionView.hideProgress()
        sessionView.finishActivity()
    }

    /** The session request reports through its own callbacks; nothing else is called here. */
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        sessionView.hideProgress()
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        sessionView.hideProgress()
    }
}
