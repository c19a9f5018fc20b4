/*
 * Top-level helpers used across the SDK: bitmap sample sizing and dp/px conversion, toolbar and
 * status bar styling, keyboard, toast and bottom sheet display, and device checks for network,
 * airplane mode, hotspot, SIM and foreground state. The functions keep no shared state. Each reads
 * what it needs from the Context, Activity or View it is given, or from system-wide resources.
 * initToolbar ends by calling setStatusBarColor, and showKeyboardWithDelay posts showKeyboard onto
 * the view's message queue. Private `when` tables turn integer codes into locales, currency
 * symbols and number format patterns.
 */
package alrelio.base.sdk.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.preference.PreferenceManager
import colors.isLightColor
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import com.alrelio.kaspersky.welratia.R
import alrelio.base.sdk.base.activity.BaseActivity
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads outHeight and outWidth, so the options must already hold the source size, usually from a
 * bounds-only decode. The result is the smaller rounded ratio of source to requested size. It is
 * then raised until the sampled pixel count is no more than twice the requested area. Example: a
 * 1450x1450 source with a 1000x1000 request gives ratios 1.45, which round to 1. The 2,102,500
 * pixels exceed the 2,000,000 cap, so the size becomes 2.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height: Int = options.outHeight
    val width: Int = options.outWidth

    val inSampleSize = if (height > reqHeight || width > reqWidth) {
        min((height / reqHeight.toFloat()).roundToInt(), (width / reqWidth.toFloat()).roundToInt())
    } else {
        1
    }

    val totalPixels: Float = (width * height).toFloat()
    val totalReqPixelsCap: Float = (reqWidth * reqHeight * 2).toFloat()

    var finalSampleSize = inSampleSize
    // Sampling by n divides the pixel count by n squared, so each step shrinks the decoded image
    // on both axes.
    while (totalPixels / (finalSampleSize * finalSampleSize) > totalReqPixelsCap) {
        finalSampleSize++
    }

    return finalSampleSize
}

/**
 * applyDimension returns a float that toInt truncates. At density 2.75, 10dp gives 27.5, which
 * returns 27.
 */
fun dpToPx(dp: Float, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Falls back to Locale.US unless the default locale's country equals the app_language string,
 * ignoring case. In that case the device default is returned unchanged.
 */
fun getCurrentSupportedLocale(context: Context): Locale {
    var currentLocale = Locale.US
    val currencyCode = context.getString(R.string.app_language)
    Locale.getDefault()?.country
    val device = Locale.getDefault()?.country
    val equalIgnoreCase = device.equals(currencyCode, true)
    if (equalIgnoreCase) {
        currentLocale = Locale.getDefault()
    }
    return currentLocale
}

/**
 * Maps an integer code to a grouping pattern. Any code not listed gets the else pattern, which has
 * two decimal places.
 */
private fun getCurrencyFormatFromConstant(code: Int): String {
    return when (code) {
        2 ->
            "#########.##"
        38 ->  //Canda
            "#########,###"
        57 ->
            ""
        105 ->  //IND
            "##,##,##,###"
        225 ->  //TR
            ""
        233 ->  //US
            ""
        else ->  //IND
            "##,##,##,###.##"
    }
}

/**
 * Maps an integer code to a currency symbol string. Unlisted codes get the else symbol.
 */
private fun getCurrencyFromConstant(code: Int): String {
    return when (code) {
        2 ->
            "&#x62f;&#x2e;&#x625"
        20 ->
            "€"
        38 ->  //Canada
            "$"
        57 ->
            "€"
        105 ->  //IND
            "₹"
        225 ->  //TR
            "₤"
        233 ->  //US
            "$"
        else -> "₹"
    }
}

/**
 * The code is passed as the resource shown when a Glide load fails.
 */
fun getGlideRequestOption(code: Int): RequestOptions {
    return RequestOptions().error(code)
}

/**
 * @return Saved version code from SharedPref
 */
fun getVersionCode(context: Context?): Int {
    // Stays 1 when the context is null or no "versionCode" value has been saved in the default
    // preferences.
    var savedVersionCode = 1
    if (context != null) {
        savedVersionCode = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("versionCode", 1)
    }
    return savedVersionCode
}

/**
 * Hide keyboard
 */
fun hideKeyboard(view: View?, context: Context) {
    // A null view is a no-op. The keyboard is hidden for the window that the view's token belongs
    // to.
    if (null != view) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Styles the activity's toolbar and title, then, only when a support action bar exists, replaces
 * the up indicator and sets the status bar color. The early return skips the status bar color as
 * well.
 */
fun initToolbar(
    activity: BaseActivity<*, *, *>,
    title: String?,
    titleColor: Int,
    backgroundColor: Int,
    homeUpIconRes: Int,
    fstConfigBean: FlavourSpecificHandle?,
) {
    activity.toolbar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor))
    activity.toolbarTitle.setTextColor(ContextCompat.getColor(activity, titleColor))
    activity.toolbarTitle.text = title
    activity.toolbar.visibility = View.VISIBLE

    // Return if actionBar is null
    if (activity.supportActionBar == null) {
        return
    }

    val srcUpDrawable: Drawable? = ContextCompat.getDrawable(activity, homeUpIconRes)

    val isXPhoneWithCustomStatusBar =
        fstConfigBean != null && fstConfigBean.isOnePlus
    // This branch requires the icon resource to be a BitmapDrawable. It pads the bitmap by 10px on
    // the left and 25px on top, then scales the result to a fixed 80x80 pixels. It is also the
    // only branch that enables the up button itself.
    if (isXPhoneWithCustomStatusBar) {
        val bitmap: Bitmap = (srcUpDrawable as BitmapDrawable).bitmap
        val bmOverlay: Bitmap = Bitmap.createBitmap(
            bitmap.width + 10,
            bitmap.height + 25,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bitmap, 10f, 25f, null)
        val resizedbitmap: Bitmap = Bitmap.createScaledBitmap(bmOverlay, 80, 80, true)
        val resizedDrawable: BitmapDrawable =
            BitmapDrawable(activity.resources, resizedbitmap)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(resizedDrawable)
        setStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity)
    } else {
        // The back-arrow resource gets the alternate tint and any other icon gets the default one.
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        if (homeUpIconRes == R.drawable.ic_back_arrow) {
            // BlendModeColorFilter needs API 29 (Q). Older versions use the PorterDuff overload
            // with the same SRC_IN effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                srcUpDrawable?.mutate()?.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.home_up_tint_alternate),
                    BlendMode.SRC_IN
                )
            } else {
                srcUpDrawable?.mutate()?.setColorFilter(
                    ContextCompat.getColor(activity, R.color.home_up_tint_alternate),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                srcUpDrawable?.mutate()?.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(activity, R.color.home_up_tint),
                    BlendMode.SRC_IN
                )
            } else {
                srcUpDrawable?.mutate()
                    ?.setColorFilter(
                        ContextCompat.getColor(activity, R.color.home_up_tint),
                        PorterDuff.Mode.SRC_IN
                    )
            }
        }

        // Set the drawable as the homeUp indicator
        activity.supportActionBar?.setHomeAsUpIndicator(srcUpDrawable)
        setStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity)
    }
}

fun isAirplaneModeOn(context: Context): Boolean {
    // Reads the global setting, treating a missing value as 0, which means off.
    return Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}

/**
 * Starts as true and becomes false only if a process at foreground importance lists this package.
 * A null manager or null process list is replaced by an empty list, so the result is true.
 */
fun isAppIsInBackground(context: Context): Boolean {
    var isInBackground = true
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val runningProcesses = activityManager?.runningAppProcesses ?: ArrayList()
    for (processInfo in runningProcesses) {
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            for (activeProcess in processInfo.pkgList) {
                if (activeProcess == context.packageName) {
                    isInBackground = false
                }
            }
        }
    }
    return isInBackground
}

fun isHotSpotOn(appContext: Context): Boolean {
    val pm: PackageManager = appContext.packageManager
    val isHotSpotOn: Boolean
    // Only checked on devices reporting Wi-Fi Direct. The state comes from invoking the non-public
    // isWifiApEnabled method by reflection. Any failure, including a null WifiManager making the
    // Boolean cast fail, is caught and gives false.
    isHotSpotOn = if (pm.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
        val wifi: WifiManager? = appContext.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        try {
            val method = wifi?.javaClass?.getDeclaredMethod("isWifiApEnabled")
            method?.isAccessible = true
            method?.invoke(wifi) as Boolean
        } catch (ignored: Throwable) {
            false
        }
    } else {
        false
    }
    return isHotSpotOn
}

/**
 * Check if a cellular, Wi-Fi or ethernet connection is available
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Below API 29 the deprecated NetworkInfo is used, and any exception is logged and gives
    // false. From API 29 the active network's transports are checked. A network with none of
    // cellular, Wi-Fi or ethernet, for example a VPN-only one, returns false. Capabilities are
    // inspected, not whether internet access was validated.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        try {
            val activeNetwork: NetworkInfo? = connectivity.activeNetworkInfo
            activeNetwork?.isConnected ?: false
        } catch (e: Exception) {
            Logger.d("" + e.localizedMessage)
            false
        }
    } else {
        val nc = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        if (nc == null) {
            false
        } else {
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                true
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                true
            } else nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
}

/**
 * Check if Internet is available
 */
fun isNetworkOnline(context: Context?): Boolean {
    // Returns true whenever the context is non-null and there is an active network. The
    // onAvailable call returns Unit, which is never null, so the `also` block always runs once
    // `run` is reached.
    if (context != null) {
        val connectivityManager =
            context.getSystemService(Activity.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.activeNetwork?.run {
            ConnectivityManager.NetworkCallback().onAvailable(this)
        }?.also {
            return true
        }
    }
    return false
}

/**
 * Check if a SIM is available(the SIM is activated)
 */
fun isSimSupport(context: Context): Boolean {
    // Any SIM state other than ABSENT counts as supported, including unknown or PIN-locked states.
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return telephonyManager != null && telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
}

fun pxToDp(px: Int, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    // Divides by the horizontal physical dpi relative to 160, not by the density bucket. At an
    // xdpi of 320, 100px gives 50dp.
    val dp = px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
    return dp.roundToInt()
}


fun alrelioToast(context: Context?, text: CharSequence?, duration: Int, isCustomView: Boolean) {
    // The custom branch inflates its own layout and pins the toast to the top at full width.
    // Otherwise the standard toast is shown.
    if (isCustomView) {
        val toast = Toast(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.serv_alrelio_toast, null)

        val textView = view.findViewById<TextView>(R.id.tvToastText)
        textView.text = text
        val llToastBackground = view.findViewById<LinearLayout>(R.id.llToastBackground)
        llToastBackground.setBackgroundResource(R.drawable.toast_background)
        toast.view = view
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = duration
        toast.show()
    } else {
        Toast.makeText(context, text, duration).show()
    }
}

fun setStatusBarColor(statusBarColor: Int, activity: Activity) {
    var window = activity.window
    // This flag lets the window draw the status bar background; the color set at the end depends
    // on it.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    WindowCompat.getInsetsController(window, window.decorView)?.let {
        // When isLightColor gives more than 0.5 for the color, status bar content uses the dark
        // style meant for light backgrounds.
        it.isAppearanceLightStatusBars = statusBarColor.isLightColor() > 0.5
    }
    //Set the navigation bar behavior
    WindowCompat.getInsetsController(window, window.decorView)?.let {
        it.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    window.statusBarColor = statusBarColor
}

/**
 * The title and content views are hidden when their text is null or empty, and the button is
 * hidden when btnTxt is. The cancel button is always hidden and the dialog is not cancelable, so
 * the action button is the only control in the sheet that closes it. Tapping it dismisses the
 * sheet first, then runs the action if one was given.
 */
fun showBottomsheet(
    context: Context,
    title: String?,
    content: String?,
    btnTxt: String?,
    action: Runnable?,
): Dialog {
    val bottomSheetView =
        LayoutInflater.from(context).inflate(R.layout.bottomsheet_dialog_layout, null, false)

    val dialog = BottomSheetDialog(context)
    if (dialog.isShowing) {
        dialog.dismiss()
    }

    val tvDialogTitle = bottomSheetView.findViewById<TextView>(R.id.tvDialogTitle)
    tvDialogTitle.text = title
    if (TextUtils.isEmpty(title)) {
        bottomSheetView.findViewById<View>(R.id.tvDialogTitle).visibility = View.GONE
    }

    val tvDialogContent = bottomSheetView.findViewById<TextView>(R.id.tvDialogContent)
    tvDialogContent.text = content
    if (TextUtils.isEmpty(content)) {
        bottomSheetView.findViewById<View>(R.id.tvDialogContent).visibility = View.GONE
    }

    val bottomsheetButton = bottomSheetView.findViewById<Button>(R.id.btnBottomsheet)
    bottomsheetButton.text = btnTxt
    bottomsheetButton.visibility = if (TextUtils.isEmpty(btnTxt)) View.GONE else View.VISIBLE
    bottomsheetButton.setOnClickListener {
        dialog.dismiss()
        action?.run()
    }

    val bottomsheetCancelButton = bottomSheetView.findViewById<View>(R.id.btnBottomsheetCancel)
    bottomsheetCancelButton.visibility = View.GONE
    dialog.setCancelable(false)

    dialog.setContentView(bottomSheetView)
    // The context must be an Activity, or this cast throws. The sheet is not shown while the
    // activity is finishing, but the dialog is still returned.
    if (!(context as Activity).isFinishing) {
        dialog.show()
    }
    return dialog
}

/**
 * Show keyboard
 */
fun showKeyboard(view: View?, context: Context) {
    if (null != view) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because showSoftInput acts on the focused view.
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }
}

fun showKeyboardWithDelay(view: View, context: Context) {
    // Waits 150 ms before showing the keyboard, on the view's message queue.
    view.postDelayed({
        showKeyboard(view, context)
    }, 150)
}

fun color(colorRes: Int, context: Context?): Int {
    // A null context throws here.
    return ContextCompat.getColor(context!!, colorRes)
}

/**
 * Maps an integer code to a Locale. Some codes share a locale, and unlisted codes fall back to
 * English with country "in".
 */
private fun getLocale(code: Int): Locale {
    return when (code) {
        2 ->
            Locale("ar", "AE")
        20 ->
            Locale.GERMANY
        38 ->
            Locale.CANADA
        57 ->
            Locale.GERMANY
        105 ->
            Locale("", "in")
        225 ->
            Locale("tr", "TR")
        233 ->
            Locale.US
        else -> Locale("en", "in")
    }
}

fun getLocationServiceType(): Int {
    return 1
}

fun getScreenHeight(): Int {
    // System resources reflect the whole display in pixels, independent of any app context or
    // configuration override.
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun isGoogleMapsInstalled(context: Context): Boolean {
    // Returns false when the maps package is missing, and also when it is installed but disabled.
    return try {
        val packageInfo = context.packageManager
            .getApplicationInfoCompat("com.google.android.apps.maps", 0)
        packageInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * IS TABLET
 */
fun isOnTablet(context: Context): Boolean {
    // Reads the value from the R.bool.is_tablet resource.
    return context.resources.getBoolean(R.bool.is_tablet)
}

fun Exception.logCrash() {
    // Reports this exception to Crashlytics as a non-fatal error without rethrowing it.
    FirebaseCrashlytics.getInstance().recordException(this)
}
