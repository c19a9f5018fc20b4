/*
 * Presents a mirror test session. startSession shows progress and calls the inherited
 * requestSessionId. saveSession lets the base store the session, then hides progress and shows the
 * mirror result. clearSession clears through the base and finishes the activity two seconds later
 * from a Timer thread.
 */
package app.mirrortest

import android.content.Context
import velsaren.service.VelsaRenService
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
class MirrorTestPresenter(
        mAlrelioRepository: VelsaRenService, schedulerProvider: SchedulerProvider,
        mBaseView: BaseView, mAlrelioPref: AlrelioPref,
        @BaseSdkApplicationContext context: Context
) :
        BaseMirrorTestPresenter(
                mAlrelioRepository, schedulerProvider, mBaseView, mAlrelioPref, context
        ) {

    /**
     * Assigned in the init block at the end of the class; Kotlin runs initializers and init blocks
     * in declaration order.
     */
    private val alrelioRepository: VelsaRenService
    private val scheduler: SchedulerProvider
    private val mirrorTestView: MirrorTestView

    fun startSession() {
        mirrorTestView.showProgress()
        requestSessionId()
    }

    override fun saveSession(session: Session) {
        super.saveSession(session)
        mirrorTestView.hideProgress()
        mirrorTestView.showMirrorResult()
    }

    override fun clearSession() {
        super.clearSession()
        // Each call creates a new Timer, and finishActivity runs on that Timer's own thread after
        // 2000 ms, not on the caller's thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                mirrorTestView.finishActivity()
            }
        }, 2000)
    }

    /**
     * Both network callbacks are empty here, so request replies reach this presenter only through
     * the inherited session handling.
     */
    override fun onSuccess(
            tag: String?,
            response: AlrelioResponse<*>?,
            hashMap: HashMap<String, Any>?,

            ) {


    }

    override fun onFailure(
            tag: String?, alrelioError: AlrelioResponse<*>?,
            hashMap: HashMap<String, Any>?
    ) {

    }

    init {
        alrelioRepository = mAlrelioRepository
        scheduler = schedulerProvider
        // Throws ClassCastException if the view is not a MirrorTestView.
        mirrorTestView = mBaseView as MirrorTestView
    }
}
