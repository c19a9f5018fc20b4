/*
 * Wraps the platform lookup so that callers get null instead of an exception.
 */
package webview

import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebView

/**
 * Tells which package provides the system WebView.
 */
object WebViewPackageResolver {

    /** The current WebView provider's package, or null when there is none (or it can't be read). */
    @JvmStatic
    fun getCurrentPackage(context: Context): PackageInfo? = try {
        WebView.getCurrentWebViewPackage()
    } catch (e: Exception) {
        // Any exception from the lookup becomes null, the same answer as having no provider.
        null
    }
}
