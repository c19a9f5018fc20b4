/*
 * Callback contract through which the mirror test's screens report their outcome back to the intro
 * screen.
 */
package velsaren

import android.os.Bundle

/**
 * The mirror test's intro screen, told by the test screens it started how the test ended, so that
 * it hands the result to the app and closes.
 */
interface IntroListener {
    fun onTestCompleted(resultCode: Int, message: String?, data: String?, extras: Bundle?)
}
