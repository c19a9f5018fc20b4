/*
 * Builds a map of what the device reports about itself: its build identity, OS and SDK level, and
 * supported ABIs, and, when a context is given, the real screen size and density and the total
 * memory. Every value is read fresh on each call and the map is returned to the caller to send on.
 * Keys are fixed text names, and values are strings, ints or a long depending on the field.
 */
package alrelio.base.sdk.fakephonedetection

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Collects what this phone says about itself (its build identity, screen and memory) so the
 * server can tell whether it is the model it claims to be.
 */
class FakePhoneHelper {

    fun getDeviceDetails(context: Context?, productUniqueId: String?): HashMap<String, Any?> {
        val details = HashMap<String, Any?>()
        // The ID is taken from the caller and may be null; it is stored as given.
        details["ProductUniqueID"] = productUniqueId
        details["Brand"] = Build.BRAND
        details["Manufacturer"] = Build.MANUFACTURER
        details["Model"] = Build.MODEL
        details["Device"] = Build.DEVICE
        details["Product"] = Build.PRODUCT
        details["Hardware"] = Build.HARDWARE
        details["Board"] = Build.BOARD
        details["Fingerprint"] = Build.FINGERPRINT
        details["OSVersion"] = Build.VERSION.RELEASE
        details["SDKVersion"] = Build.VERSION.SDK_INT
        // Joined into one text, for example "arm64-v8a,armeabi-v7a".
        details["SupportedAbis"] = Build.SUPPORTED_ABIS.joinToString(",")
        // Without a context only the build fields are reported; the screen and memory keys are
        // then absent rather than zero.
        if (context != null) {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealMetrics(metrics)
            details["ScreenWidth"] = metrics.widthPixels
            details["ScreenHeight"] = metrics.heightPixels
            details["ScreenDensity"] = metrics.densityDpi
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
            details["TotalMemory"] = memoryInfo.totalMem
        }
        return details
    }
}
