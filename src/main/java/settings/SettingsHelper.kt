/*
 * Sets or clears the keep-screen-on window flag from a stored download flag, and signals the
 * activity once no download is running.
 */
package settings

import android.app.Activity
import android.view.WindowManager
import alrelio.base.sdk.data.AlrelioPref
import inference.DownloadCallback

/**
 * Settings of the mirror test's intro screen while the detection model downloads: the screen is
 * kept on so that the download is not cut short by the screen going off, until the model is in.
 * When no download is running, the screen (a DownloadCallback) is told to get the model in place.
 */
class SettingsHelper(private val activity: Activity) {

    /**
     * A null pref, or an IsStillDownloading value that is missing or false, takes the else branch:
     * the flag is cleared and the activity gets onDiagnosisResult(true, false, 1) only if it is a
     * DownloadCallback.
     */
    fun apply(alrelioPref: AlrelioPref?) {
        if (alrelioPref?.getBoolean("IsStillDownloading") == true) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            (activity as? DownloadCallback)?.onDiagnosisResult(true, false, 1)
        }
    }
}
