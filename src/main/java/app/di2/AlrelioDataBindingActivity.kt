/*
 * Base activity for data-binding screens that builds its Dagger components from the global Alrelio
 * instance and reacts when that instance is missing or its access token expires.
 * createBaseActivityComponent wires the app component into the activity component, and
 * initialiseDaggerInjector builds on baseActivityComponent, so it relies on that component already
 * existing. The activity also removes dialog fragments, dismisses fold dialogs on destroy and
 * decides whether to lock portrait orientation.
 */
package app.di2

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import logging.Logger
import alrelio.base.sdk.base.activity.BaseActivity
import alrelio.base.sdk.base.activity.BaseActivityModule
import alrelio.base.sdk.base.activity.BaseViewModule
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.util.isOnTablet
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import kotlin.system.exitProcess

abstract class AlrelioDataBindingActivity<C : ViewDataBinding> : BaseActivity<BaseActivityComponent,
    DependencyInjectorComponent, C>() {

    /**
     * Alrelio.instance!! throws NullPointerException when no instance is set.
     */
    override fun createBaseActivityComponent(baseActivityModule: BaseActivityModule): BaseActivityComponent {
        return DaggerBaseActivityComponent.builder()
            .setAppComponent(Alrelio.instance!!.component)
            .setModule(baseActivityModule)
            .build()
    }

    override fun initialiseDaggerInjector(module: BaseViewModule): DependencyInjectorComponent {
        val builder = DaggerDependencyInjectorComponent.builder()
            .setBaseActivityComponent(baseActivityComponent)
            .setBaseViewModule(module)
        return builder.build()
    }

    protected fun removeFragment(fragment: Fragment?) {
        if (fragment != null) {
            dismissDialog(fragment)
            // Only fragments of type DialogFragment are removed through a transaction; any other fragment is
            // just passed to dismissDialog.
            if (fragment is androidx.fragment.app.DialogFragment) {
                // The transaction may fail once the activity state has been saved.
                try {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                } catch (ex: IllegalStateException) {
                    // The failure is only logged, and the method returns normally.
                    Logger.error("" + ex.localizedMessage)
                }
            }
        }
    }

    /**
     * Skipped while the activity is finishing; otherwise the completion callback, if set, gets the
     * stored request code, and then every activity in the task is finished.
     */
    override fun accessTokenExpired() {
        if (!isFinishing) {
            if (Alrelio.instance != null && Alrelio.instance!!.onCompletionCallback != null) {
                Alrelio.instance!!.onCompletionCallback!!.onAccessTokenExpired(Alrelio.instance!!.requestCode)
            }
            androidx.core.app.ActivityCompat.finishAffinity(this)
        }
    }

    /**
     * With no Alrelio instance the activity cannot work, so every task activity is finished and
     * the process exits with status 0.
     */
    override fun handleIfAlrelioIsNull() {
        if (Alrelio.instance == null) {
            finishAffinity()
            exitProcess(0)
        }
    }

    override fun onDestroy() {
        // Dialogs are dismissed while the activity still exists, before the base class tears it
        // down.
        dismissFoldDialogs()
        super.onDestroy()
    }

    /**
     * Forces portrait unless the handle says isMedion and the device is a tablet: a null handle
     * gives true, isMedion on a phone gives true, isMedion on a tablet gives false.
     */
    private fun shouldForcePortrait(handle: FlavourSpecificHandle?): Boolean =
        handle?.let { (!it.isMedion || !isOnTablet(this)) } ?: true

    override fun setPortraitOrientationOnly() = shouldForcePortrait(Alrelio.instance?.flavourSpecificHandle)
}
