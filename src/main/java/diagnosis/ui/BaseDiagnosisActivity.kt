/*
 * Base activity for diagnosis screens that ties dependency injection to the Alrelio singleton,
 * controls system UI visibility and orientation, and reacts to an expired access token.
 * createBaseActivityComponent builds the activity component from Alrelio.instance's
 * diagnosisComponent, and initialiseDaggerInjector builds the injector from that component, so
 * Alrelio.instance must be set before either runs; handleIfAlrelioIsNull ends the process when it
 * is not. Fullscreen handling records in savedSystemUiVisibility the flags seen on the first entry
 * into fullscreen.
 */
package diagnosis.ui

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.databinding.ViewDataBinding
import app.diagnosis.tests.DaggerDependencyInjectorComponent
import kotlin.system.exitProcess
import alrelio.base.sdk.base.activity.BaseActivity
import alrelio.base.sdk.base.activity.BaseActivityModule
import alrelio.base.sdk.base.activity.BaseViewModule
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.util.isOnTablet
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio

abstract class BaseDiagnosisActivity<T : ViewDataBinding> :
    BaseActivity<BaseActivityComponentDiag, DependencyInjectorComponent, T>() {

    /**
     * Throws if Alrelio has no instance when the component is built.
     */
    override fun createBaseActivityComponent(baseActivityModule: BaseActivityModule): BaseActivityComponentDiag =
        DiagnosisComponentFactory.newBuilder()
            .appComponent(Alrelio.instance!!.diagnosisComponent)
            .activityModule(baseActivityModule)
            .build()

    // System UI flags that were active before fullscreen was first entered
    private var savedSystemUiVisibility = -1

    /**
     * Applies fullscreen flags only when hideSystemUi is true, but always hides the support action
     * bar if there is one.
     */
    fun enterFullscreen(hideSystemUi: Boolean = true, immersive: Boolean = true) {
        if (hideSystemUi) {
            // Both branches hide the navigation and status bars with sticky immersion; immersive
            // only adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            val flags = if (immersive) {
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    }
            // -1 marks "not yet saved", so repeated calls keep the flags from before the first
            // entry instead of overwriting them with fullscreen ones.
            if (savedSystemUiVisibility == -1)
                savedSystemUiVisibility = window.decorView.systemUiVisibility
            window?.decorView?.systemUiVisibility = flags
        }
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.hide()
        }

    }

    /**
     * Overwrites all flags and leaves savedSystemUiVisibility untouched; with no hide flags set,
     * both bars stay visible and only the layout extends under the status bar.
     */
    fun setImmersiveMode() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun initialiseDaggerInjector(module: BaseViewModule): DependencyInjectorComponent {
        return DaggerDependencyInjectorComponent.builder()
                .activityComponent(baseActivityComponent)
                .baseViewModule(module)
                .build()
    }

    /**
     * Notifies the completion callback only while the activity is not finishing and both the
     * instance and its request code exist.
     */
    override fun accessTokenExpired() {
        if (!isFinishing) {
            Alrelio.instance?.getRequestCode()?.let { requestCode ->
                Alrelio.instance?.onCompletionCallback?.onAccessTokenExpired(requestCode)
            }
        }
    }

    /**
     * Without a Alrelio instance the activity cannot build its components, so every task activity
     * is finished and the process exits.
     */
    override fun handleIfAlrelioIsNull() {
        if (Alrelio.instance == null) {
            finishAffinity()
            exitProcess(0)
        }
    }

    /**
     * A null handle gives true; otherwise the result is false only for a Medion flavour on a
     * tablet, so Medion on a phone gives true.
     */
    private fun isPortraitRequired(flavourSpecificHandle: FlavourSpecificHandle?): Boolean {
        return if (flavourSpecificHandle == null) {
            true
        } else !(flavourSpecificHandle.isMedion && isOnTablet(this))
    }

    public override fun setPortraitOrientationOnly(): Boolean = isPortraitRequired(Alrelio.instance?.flavourSpecificHandle)

}
