/*
 * Gathers stateless helpers used across the SDK: turning OkHttp request bodies into text, building
 * a device-details map from Build fields and AlrelioPref values, mapping and combining diagnosis
 * status codes, and queuing DownloadManager downloads. Most of the rest are API-level wrappers
 * that call the Tiramisu, S or O API when the device has it and the older call otherwise. Others
 * wrap lists into ItemEncapsulator, filter them by the class of the wrapped item, change view
 * visibility and fades, and defer work to lifecycle states or the main looper. The functions share
 * no state; buildDeviceDetails relies on buildDeviceData to fill the nested device map before it
 * copies two keys out of it.
 */
package alrelio.base.sdk.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Context.BLUETOOTH_SERVICE
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import okio.Buffer

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Locale

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.adapters.ItemEncapsulator
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericListAdapter
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.common.constants.TEST_FAILED
import alrelio.base.sdk.data.AlrelioPref

import okhttp3.RequestBody

import com.alrelio.kaspersky.welratia.R

/**
 * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. A null body gives an
 * empty string, and an IOException while writing gives a fixed placeholder text instead of
 * throwing.
 */
fun bodyToString(body: RequestBody?): String =
    try {
        if (body == null) ""
        else {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        }
    } catch (e: IOException) {
        "did not work"
    }


/**
 * Combines fixed Build values with versions and IDs read from the preferences. When sdkPref is
 * null, the preference-backed entries become empty strings, while the two key lookups still go
 * through ReadDeviceUtils with the null pref.
 */
@SuppressLint("HardwareIds")
private fun buildDeviceData(context: Context, sdkPref: AlrelioPref?): HashMap<String, Any> {
    return hashMapOf<String, Any>().apply {
        put("ProductName", Build.MODEL)
        put("Brand", Build.BRAND)
        put("Manufacturer", Build.MANUFACTURER)
        put("Device", Build.DEVICE)
        put("SDKVersion", Build.VERSION.SDK_INT.toString())
        put("OSVersion", Build.VERSION.RELEASE)
        put("AppVersion", sdkPref?.getString("AppVersionCode") ?: "")
        put("MirrorSDKVersion", sdkPref?.getString("MirrorSDKVersion") ?: "")
        put("DiagnosisSDKVersion", sdkPref?.getString("DiagVersionCode") ?: "")
        put("DownloadedDeviceUniqueKey",
            ReadDeviceUtils.getSerialAndDoNotAskPermission(context, sdkPref))
        put("ProductUniqueID", sdkPref?.getProductUniqueID("") ?: "")
        put("AlternateUniqueKey",
            ReadDeviceUtils.getFilteredAlternateUniqueKey(context, sdkPref))
    }
}


/**
 * Fills the caller's map in place when one is given, otherwise a new one. Entries other than the
 * four written here are kept, and entries with the same names are overwritten. The two unique keys
 * are copied up from the nested device map, so the top level and "device" hold the same values.
 */
fun buildDeviceDetails(
    existingMap: HashMap<String, Any?>?,
    mContext: Context,
    pref: AlrelioPref?,
): HashMap<String, Any?> {
    val data = existingMap ?: hashMapOf()
    val deviceData = buildDeviceData(mContext, pref)
    data["DeviceID"] = ReadDeviceUtils.getAndroidID(mContext)
    data["device"] = deviceData
    data["DownloadedDeviceUniqueKey"] = deviceData["DownloadedDeviceUniqueKey"]
    data["AlternateUniqueKey"] = deviceData["AlternateUniqueKey"]
    return data
}

/**
 * Maps SUCCESS_CODE to 1, TEST_FAILED to 2 and everything else, including null, to 0.
 */
fun changeStatusWrtDiagnosis(status: Int?): Int {
    return when (status) {
        SUCCESS_CODE -> 1
        TEST_FAILED -> 2
        else -> 0
    }
}

/**
 * The product ID is checked before anything is stored: a null or empty value throws, while a null
 * or empty serial code is silently not stored. If sdkPref is null, both writes are skipped without
 * error.
 */
fun checkProductUniqueID(
    productUniqueID: String?,
    serialCode: String?,
    sdkPref: AlrelioPref?,
) {
    if (productUniqueID.isNullOrEmpty()) {
        throw RuntimeException("Please set the Product unique ID in the DiagnosisFeatureParameter")
    } else {
        sdkPref?.setProductUniqueID(productUniqueID)
    }
    if (!serialCode.isNullOrEmpty()) sdkPref?.setSerialNumber(serialCode)
}

fun deviceName(mContext: Context?): String =
    if (mContext == null) ""
    else {
        // The adapter name is read only when BLUETOOTH_CONNECT is granted. A missing service, a
        // missing adapter or a denied permission all give an empty string.
        val blueToothManager =
            mContext.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT)
            == PackageManager.PERMISSION_GRANTED
        )
            blueToothManager?.adapter?.name ?: ""
        else ""
    }


/**
 * Returns -9 when offline or when the URL is empty or lacks "http". Returns -1 when the file
 * already exists or the DownloadManager service is unavailable. Otherwise returns the ID from
 * enqueue, which callers can use to track the download.
 */
fun downloadFile(
    url: String,
    context: Context,
    baseView: BaseView?,
    destFileName: String,
)
        : Long {
    val destination = "${context.getExternalFilesDir(null)?.absolutePath}/$destFileName"
    val destinationFile = File(destination)
    // Both -9 cases also show a toast through baseView when it is present.
    if (!isNetworkOnline(context)) {
        baseView?.showToastMessage(context.getString(R.string.no_internet_connection), true)
        return -9L
    }
    // This is a substring test, so any URL containing "http" anywhere passes, including https
    // ones.
    if (url.isEmpty() || !url.contains("http")) {
        baseView?.showToastMessage(context.getString(R.string.invalid_url), true)
        return -9L
    }
    // The existence check runs before queuing, so a file with the same name is never downloaded
    // again, even if its content is stale.
    return if (destinationFile.exists()) {
        //Nothing to do if the file already exists locally
        -1L
    } else {
        val downloadMgr =
            DownloadManager.Request(Uri.parse(url))
                .setDescription(context.getString(R.string.downloading_file))
                .setTitle(destFileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context.applicationContext, "", destFileName)
        val download =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        download?.enqueue(downloadMgr) ?: -1L
    }
}


fun encapsulateItems(typeToReturnFor: Int, items: List<Any>?): List<ItemEncapsulator> =
    items?.map { ItemEncapsulator(typeToReturnFor, it) } ?: listOf()


/**
 * fillAfter keeps the final alpha once the animation ends. Visibility is not changed, so the view
 * keeps its place in the layout.
 */
fun View.fadeIn(duration: Long = 250) {
    val anim = AlphaAnimation(0.0f, 1.0f)
    anim.duration = duration
    anim.fillAfter = true
    startAnimation(anim)
}

fun View.fadeOut(duration: Long = 250) {
    val anim = AlphaAnimation(1.0f, 0.0f)
    anim.duration = duration
    anim.fillAfter = true
    startAnimation(anim)
}

/**
 * Compares each element's toString case-insensitively in the default locale. A null or blank query
 * trims to "", which every string contains, so the whole list comes back. For example, the query "
 * Ab " matches an element whose text is "Cab".
 */
fun <T> filterItemEncapsulatorForSearch(listToFilter: List<T>?, searchQuery: String?): List<T> =
    listToFilter?.run {
        filter {
            it.toString().lowercase(Locale.getDefault())
                .contains(searchQuery?.trim()?.lowercase(Locale.getDefault()) ?: "")
        }
    } ?: listOf()


fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo =
    if (SDK_INT >= TIRAMISU)
        /**
         * From API 33 the int flags are wrapped as ApplicationInfoFlags; older releases take the
         * deprecated int overload.
         */
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getApplicationInfo(packageName, flags)

/**
 * Get the app name
 * @param context
 * @return appName / applicationName
 */
fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used instead.
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId)
}


/**
 * Combines two test result statuses into one.
 * Equal statuses are returned as they are; otherwise 2 takes precedence over 0,
 * and 1 is kept when paired with 3 or -1. Any other combination gives -1.
 */
fun getConsolidateResultOfTwoStatus(
    status1: Int?,
    status2: Int?,
): Int {
    // Worked cases: (3, -1) gives -1 from the second branch before the check for 1 is reached; (2,
    // 0) gives 2; (0, 1) gives 0; (0, null) gives 0; (1, 3) gives 1; (null, null) gives -1,
    // because the first branch needs both values to be non-null.
    return if (status1 != null && status2 != null && status1 == status2) status1
    else if ((status1 == 3 && status2 == -1) || (status1 == -1 && status2 == 3))
    -1
    else if (status1 == 2 || status2 == 2) 2
    else if ((status1 == 0 && status2 != 2) || (status2 == 0 && status1 != 2)) 0
    else if ((status1 == 1 && (status2 == 3 || status2 == -1))
        || (status2 == 1 && (status1 == 3 || status1 == -1)))
        1
    else -1
}


/**
 * Sets square bounds of size pixels, which a drawable needs before it can be drawn outside an
 * ImageView. Returns null if the resource cannot be loaded.
 */
fun getErrorDrawable(context: Context, size: Int = 50) =
    ContextCompat.getDrawable(context, R.drawable.ic_error)?.apply { setBounds(0, 0, size, size) }


fun getInstructions(isOn: Boolean?, context: Context): ArrayList<String> {
    val list = arrayListOf<String>()
    // Only an explicit true picks the enabled texts; null is treated like false.
    if (isOn == true) {
        list.add(context.getString(R.string.instructions_enabled_first))
        list.add(context.getString(R.string.instructions_enabled_second))
        list.add(context.getString(R.string.instructions_enabled_third))
    } else {
        list.add(context.getString(R.string.instructions_disabled_first))
        list.add(context.getString(R.string.instructions_disabled_second))
        list.add(context.getString(R.string.instructions_disabled_third))
    }
    return list
}

fun <T> getItemEncapsulatorsFromObjects(objects: List<T>?): List<ItemEncapsulator> =
    objects?.map { SimpleGenericListAdapter.getItemEncapsulatorFromObject(it) } ?: listOf()


/**
 * Filters on the class of the wrapped item, not on the class of the encapsulator itself.
 */
fun <T : ItemEncapsulator> getItemsOfCertainClass(list: List<T>?, kClazz: Class<T>) =
    list?.filter { kClazz.isInstance(it.item) } ?: listOf()

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0) =
    if (SDK_INT >= TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getPackageInfo(packageName, flags)

@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Intent.getParcelableExtraCompat(key: String, kClazz: Class<T>): T? =
    if (SDK_INT >= TIRAMISU) getParcelableExtra(key, kClazz) else getParcelableExtra<Parcelable>(key) as T?

fun <T : Serializable> getSerializableCompact(
    intent: Intent,
    key: String,
    kClass: Class<T>,
) =
    if (SDK_INT >= TIRAMISU) intent.getSerializableExtra(key, kClass)
    else intent.getSerializableExtra(key) as? T

/**
 * From Android S the default vibrator comes from VibratorManager and is null if that service is
 * missing. Older releases read the vibrator service directly.
 */
fun getVibrator(context: Context): Vibrator? =
    if (SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

fun hideSystemUI(window: Window, decorView: View) {
    // Passing false lets content draw behind the system bars. The bars stay hidden until the user
    // swipes, and then they show only temporarily.
    WindowCompat.setDecorFitsSystemWindows(
        window,
        false,
    )
    val controller = WindowInsetsControllerCompat(window, decorView)
    controller.hide(WindowInsetsCompat.Type.systemBars())
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun isAlphabetsOnly(text: String?): Boolean {
    // Null returns false, but an empty string returns true because the loop never runs.
    if (text == null) return false
    for (character in text) {
        if (!Character.isLetter(character)) return false
    }
    return true
}

/** Luhn checksum over the digits of [uniqueID]. */
fun isValidUniqueID(uniqueID: String): Boolean {
    // This is a Luhn check: walking from the rightmost character, every second digit is doubled
    // and digits of 10 or more are reduced by adding their two digits, so 8 becomes 16 and then 7.
    // For "79927398713" the sum is 70, so it is valid. An empty string gives a sum of 0 and counts
    // as valid.
    var sum = 0
    var doubleDigit = false
    for (index in uniqueID.length - 1 downTo 0) {
        var digit = uniqueID[index] - '0'
        if (doubleDigit) digit *= 2
        sum += digit / 10 + digit % 10
        doubleDigit = !doubleDigit
    }
    return sum % 10 == 0
}


inline fun <reified T : Parcelable> Bundle.parcelableArrayListCompact(key: String): ArrayList<T>? =
    if (SDK_INT >= TIRAMISU) getParcelableArrayList(key, T::class.java) else getParcelableArrayList(
        key)

inline fun <reified T : Parcelable> Bundle.parcelableCompact(key: String): T? =
    if (SDK_INT >= TIRAMISU) getParcelable(key, T::class.java) else getParcelable<T>(key)

fun AppCompatActivity?.runOnStart(method: Runnable) {
    // A null receiver does nothing. If the activity has already started, the method runs at once;
    // otherwise it runs on the first onStart and the observer then unregisters itself.
    val lifecycle = this?.lifecycle ?: return
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) method.run()
    else lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            lifecycle.removeObserver(this)
            method.run()
        }

        // Removes the observer on destroy, so if the activity is destroyed before it starts, the
        // method never runs.
        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    })
}

fun showSystemUI(window: Window, decorView: View) {
    // Undoes hideSystemUI: content fits inside the system bars again and the bars are shown.
    WindowCompat.setDecorFitsSystemWindows(
        window,
        true,
    )
    WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun Vibrator.vibrateCompat(durationMillis: Long, amplitudeControl: Int) {
    // Below API O, amplitudeControl is ignored and only the duration is used.
    if (SDK_INT >= Build.VERSION_CODES.O)
        vibrate(VibrationEffect.createOneShot(durationMillis, amplitudeControl))
    else
        vibrate(durationMillis)
}

fun Context.color(@ColorRes id: Int) = ContextCompat.getColor(this, id)


fun <T> convertCollectionOfListsToSingularLists(list: Collection<List<T>>?): List<T> =
    list?.flatten() ?: listOf()


fun Context.drawable(id: Int) = ContextCompat.getDrawable(this, id)


/**
 * Filtering with isInstance first ensures that the cast in map cannot fail.
 */
fun <T> getObjectsFromItemEncapsulators(selectedItems: List<ItemEncapsulator>?, kClass: Class<T>): List<T> =
    selectedItems?.filter { kClass.isInstance(it.item) }
        ?.map { kClass.cast(it.item) as T } ?: listOf()


fun <T> getSelectedItemsOfType(itemEncapsulators: List<ItemEncapsulator>?, fieldClass: Class<T>) =
    itemEncapsulators?.filter { fieldClass.isInstance(it.item) }
        ?.map { fieldClass.cast(it.item) as T } ?: listOf()

fun getSDKFirebaseAnalytics(context: Context): FirebaseAnalytics? =
    FirebaseUtils.getFirebaseInstance(context)?.get(FirebaseAnalytics::class.java)


fun getSDKFirebaseCrashlytics(context: Context): FirebaseCrashlytics? =
    FirebaseUtils.getFirebaseInstance(context)?.get(FirebaseCrashlytics::class.java)


fun View.hide() {
    visibility = View.GONE
}

/**
 * Returns 0 when the context or its package manager is null; otherwise returns the first install
 * time in epoch milliseconds.
 */
fun installedDate(context: Context?) = context?.packageManager?.let { manager ->
    manager.getPackageInfoCompat(context.packageName, 0)?.firstInstallTime
} ?: 0L

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun isLoggerEnable() = false

fun AppCompatActivity?.isResumed(method: Runnable) {
    // Unlike runOnStart, nothing is deferred: if the activity is not yet resumed, or is null, the
    // method is dropped.
    if (this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) method.run()
}

fun AppCompatActivity?.isStarted(method: Runnable) {
    if (this?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) method.run()
}


fun Exception.logCrashOnSDK(context: Context) {
    // Does nothing when no Firebase instance is available for this context.
    getSDKFirebaseCrashlytics(context).apply {
        this?.recordException(this@logCrashOnSDK)
    }
}

fun Activity?.notDead() = this != null && !isFinishing && !isDestroyed


fun EditText.onTextChange(textChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // Each edit passes the full current text to the callback, not only the changed part.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val s = s.toString()
            textChanged(s)
        }
    })
}

fun runDelayed(timeMillis: Long, method: () -> Unit) {
    // The method always runs on the main thread, whichever thread calls this, and no handle is
    // returned for cancelling it.
    Handler(Looper.getMainLooper()).postDelayed({
        method()
    }, timeMillis)
}


fun View.show() {
    visibility = View.VISIBLE
}

fun Context.showToast(message: String?, length: Int = Toast.LENGTH_SHORT) {
    if (message != null) {
        Toast.makeText(this, message, length).show()
    }
}

/**
 * Gives an empty list for null, so callers always get a list they can change.
 */
fun <T> singleElementAsArrayList(element: T?) =
    if (element == null) arrayListOf() else arrayListOf(element)


fun String.toEditable(): Editable =
    Editable.Factory.getInstance().newEditable(this)

/**
 * Null and false both map to 0.
 */
fun Boolean?.toInt() = if (this == true) 1 else 0

fun <T> tryIgnore(method: () -> T) {
    // Both the result and any Exception thrown by method are discarded.
    try {
        method()
    } catch (exception: Exception) {
    }
}
