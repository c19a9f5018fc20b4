/*
 * Provides NO_OP_HOOKS, a DeviceHooks implementation in which every hook does nothing. The tracker
 * and exit hooks have empty bodies, so the Consumer callback and the finishActivity Runnable are
 * never run, and both device checks return false.
 */
package app.config

import android.app.Activity
import android.content.Context
import java.util.ArrayList

import androidx.core.util.Consumer

import app.prefs.AppPreferences

class ConsumerHooks {

    companion object {
        @JvmField
        val NO_OP_HOOKS = object : DeviceHooks {
            override fun initApiTracker(
                context: Context,
                appId: String,
                apiTracker: ArrayList<String>,
                consumer: Consumer<Boolean>
            ) {
            }

            override fun handleExit(
                context: Activity,
                fromCaptchaFlow: Boolean,
                finishActivity: Runnable,
                alrelioPref: AppPreferences
            ) {
            }

            override fun checkDeviceSetting(
                readDeviceUtils: DeviceInfo,
                key: String?,
                context: Activity
            ): Boolean {
                // Returns false whatever the key, device info or activity.
                return false
            }

            override fun checkDevice(readDeviceUtils: DeviceInfo): Boolean {
                return false
            }

        }

    }
}
