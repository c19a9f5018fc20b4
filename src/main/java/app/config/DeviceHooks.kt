/*
 * Declares four device hooks: starting an API tracker, which takes a list of names and a Boolean
 * Consumer; handling exit, which takes a Runnable that finishes the activity; and two Boolean
 * device checks.
 */
package app.config

import android.app.Activity
import android.content.Context
import java.util.ArrayList

import androidx.core.util.Consumer

import app.prefs.AppPreferences

interface DeviceHooks {
    fun initApiTracker(
        context: Context,
        appId: String,
        apiTracker: ArrayList<String>,
        consumer: Consumer<Boolean>
    )

    fun handleExit(
        context: Activity,
        fromCaptchaFlow: Boolean,
        finishActivity: Runnable,
        alrelioPref: AppPreferences
    )

    fun checkDeviceSetting(readDeviceUtils: DeviceInfo, key: String?, context: Activity): Boolean

    fun checkDevice(readDeviceUtils: DeviceInfo): Boolean
}
