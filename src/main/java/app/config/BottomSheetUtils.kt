/*
 * Top-level helpers that build and show bottom sheets, check input against AllowedValue lists and
 * Luhn checksums, and handle small platform tasks such as status bar color, opening URIs,
 * PendingIntent flags and WebView package state. Each sheet builder takes the dialog from
 * activity.bottomSheet, sets how it cancels, inflates a layout, hides any text view or button
 * whose text is empty, and wires each button to dismiss before running its callback. It then sets
 * the content and shows the dialog. The description-size variants call showBottomSheet first and
 * then resize the description on that same dialog. The support runnables show a list sheet when
 * several contacts exist, and otherwise dial or email directly.
 */
@file:JvmName("BottomSheetUtils")

package app.config

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import androidx.core.graphics.ColorUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.kaspersky.welratia.R

import app.config.FeatureFlags

import resources.DrawableUtils

import app.onboarding.TaggedValue

import logging.Logger

import app.config.AppHelper.dialPhone
import app.config.AppHelper.sendEmail
import app.config.AppHelper.showListBottomSheet

import prefs.AppPrefs

import app.prefs.AppPreferences as PreferenceStore

import webview.WebViewPackageResolver

import java.util.ArrayList

import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.AllowedValue
import alrelio.android.consumer.data.models.Config
import alrelio.android.consumer.service.models.serviceRequests.Issue
import alrelio.base.sdk.util.Optional
import alrelio.base.sdk.util.getApplicationInfoCompat
import alrelio.base.sdk.util.isOnTablet
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData

/**
 * True only when the RTL or legacy-build flag is set and the configured country id is exactly 233;
 * both parts must hold.
 */
fun isSpecialMode() =
    (FeatureFlags.isRtl || FeatureFlags.isLegacyBuild) && AppConfigHelper.getCountryId() == 233

/**
 * A null or empty list returns false; otherwise the result is true as soon as one entry accepts
 * the input through isValidValue.
 */
fun List<AllowedValue>?.anyValidValue(input: String?, isCaseSensitive: Boolean): Boolean {
    if (this.isNullOrEmpty()) return false
    return this.any { it.isValidValue(input, isCaseSensitive) }
}

/**
 * Null returns false, but an empty string returns true because the loop finds no non-digit;
 * Char.isDigit accepts any Unicode digit, not only ASCII 0-9.
 */
fun isAllDigits(value: String?): Boolean {
    if (value == null) return false
    value.forEach { ch -> if (!ch.isDigit()) return false }
    return true
}

/**
 * Exact, case-insensitive match against three spellings, so "Other " with a trailing space does
 * not match; null gives false.
 */
fun isOtherIssue(issueName: String?): Boolean {
    return "other".equals(issueName, true) ||
            "other issue".equals(issueName, true) ||
            "others".equals(issueName, true)
}

/**
 * Any exception from startActivity, such as no app handling the URI, is caught and logged without
 * details, so the caller gets no signal that it failed.
 */
fun openUri(context: Context, uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        context.startActivity(intent)
    } catch (e: Exception) {
        Logger.error("Exception")
    }
}

fun isHttpUrl(value: String?): Boolean = value?.startsWith("http://") ?: false || value?.startsWith("https://") ?: false
/**
 * A positive button gets the filled accent background with accent text; a negative button gets the
 * bordered background with secondary text.
 */
fun styleAccentButton(button: Button, isPositive: Boolean) {
    if (isPositive) {
        button.setBackgroundResource(R.drawable.accent_button_ripple)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorAccentText))
    } else {
        button.setBackgroundResource(R.drawable.accent_button_border_ripple)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.secondaryColorText))
    }
}

fun applyStatusBarColor(statusColor: Int, activity: Activity) {
    val w: Window = activity.window
    // The status bar color set below is drawn only when this flag is on.
    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Luminance above 0.5 asks for dark status bar icons: white (luminance 1.0) gets dark icons,
    // black (0.0) gets light ones.
    WindowCompat.getInsetsController(w, w.decorView)?.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(statusColor) > 0.5
    WindowCompat.getInsetsController(w, w.decorView)?.systemBarsBehavior = 2
    w.statusBarColor = statusColor
}

/**
 * The callbacks never overlap in one showing: the buttons call dismiss(), which does not fire the
 * cancel listener, so cancelRunnable runs only for back presses or outside taps when isCancellable
 * allows them.
 */
fun showBottomSheet(
    activity: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    oKLabel: String?,
    dismissLabel: String?,
    isCancellable: Boolean,
    oKRunnable: Runnable?,
    dismissRunnable: Runnable?,
    cancelRunnable: Runnable?,
    isSingleAction: Boolean,
) {
    val dialog = activity.bottomSheet
    dialog.setOnCancelListener { cancelRunnable?.run() }
    dialog.setCancelable(isCancellable)
    dialog.setCanceledOnTouchOutside(isCancellable)
    val inflater = LayoutInflater.from(activity)
    val view =
        inflater.inflate(
            R.layout.bottomsheet_with_actions,
            null,
            false,
        )
    val tvBottomSheetTitle = view.findViewById<TextView>(R.id.tvBottomSheetTitle)
    tvBottomSheetTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    tvBottomSheetTitle.text = title
    val tvBottomSheetSubTitle = view.findViewById<TextView>(R.id.tvBottomSheetSubTitle)
    tvBottomSheetSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    tvBottomSheetSubTitle.text = subTitle
    val tvBottomSheetDescription = view.findViewById<TextView>(R.id.tvBottomSheetDescription)
    tvBottomSheetDescription.visibility =
        if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    tvBottomSheetDescription.text = description
    val btnOK = view.findViewById<Button>(R.id.btnYes)
    val btnDismiss = view.findViewById<Button>(R.id.btnNo)
    // With two actions, the styles are deliberately crossed: OK gets the bordered style and
    // dismiss gets the filled accent style. This is skipped for single-action sheets, an empty OK
    // label, or the RTL flag, which keep the layout's defaults.
    if (!isSingleAction && !TextUtils.isEmpty(oKLabel) && !FeatureFlags.isRtl) {
        styleAccentButton(btnOK, false)
        styleAccentButton(btnDismiss, true)
    }
    btnOK.visibility = if (TextUtils.isEmpty(oKLabel)) View.GONE else View.VISIBLE
    btnDismiss.visibility = if (TextUtils.isEmpty(dismissLabel)) View.GONE else View.VISIBLE
    btnOK.text = oKLabel
    // The dialog is dismissed before the callback runs. If the callback shows another sheet on the
    // same dialog, that new content is not closed afterwards.
    btnOK.setOnClickListener {
        dialog.dismiss()
        if (oKRunnable != null) {
            oKRunnable.run()
        }
    }
    btnDismiss.text = dismissLabel
    btnDismiss.setOnClickListener {
        dialog.dismiss()
        if (dismissRunnable != null) {
            dismissRunnable.run()
        }
    }
    // Content must be set before the tablet branch reads the behavior and before show.
    dialog.setContentView(view)

    // Open fully expanded on tablets
    if (FeatureFlags.isTablet && isOnTablet(activity)) {
        (dialog as BottomSheetDialog).behavior.setState(
            BottomSheetBehavior.STATE_EXPANDED,
        )
    }

    dialog.show()
}

/**
 * Must be called on a BaseActivity whose bottomSheet returns the same dialog each time. The
 * description lookup below finds the view only because showBottomSheet has already set content on
 * it. For example, descriptionSize 14f gives 14sp, which scales with the user's font setting.
 */
fun showBottomSheetWithDescriptionSize(
    activity: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    oKLabel: String?,
    dismissLabel: String?,
    isCancellable: Boolean,
    oKRunnable: Runnable?,
    dismissRunnable: Runnable?,
    cancelRunnable: Runnable?,
    isSingleAction: Boolean,
    descriptionSize: Float,
) {
    val dialog = activity.bottomSheet
    showBottomSheet(
        activity,
        title,
        subTitle,
        description,
        oKLabel,
        dismissLabel,
        isCancellable,
        oKRunnable,
        dismissRunnable,
        cancelRunnable,
        isSingleAction,
    )
    val tvBottomSheetDescription = dialog.findViewById<TextView>(R.id.tvBottomSheetDescription)
    // Runs after show, so the default size is briefly applied and then replaced.
    tvBottomSheetDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionSize)
}

/**
 * A confirmation sheet (title, subtitle, description, OK and dismiss buttons) whose description is
 * shown at descriptionSize sp; see showBottomSheetWithDescriptionSize.
 */
fun showConfirmationSheet(
    activity: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    oKLabel: String?,
    dismissLabel: String?,
    isCancellable: Boolean,
    oKRunnable: Runnable?,
    dismissRunnable: Runnable?,
    cancelRunnable: Runnable?,
    isSingleAction: Boolean,
    descriptionSize: Float,
) = showBottomSheetWithDescriptionSize(
    activity, title, subTitle, description, oKLabel, dismissLabel, isCancellable,
    oKRunnable, dismissRunnable, cancelRunnable, isSingleAction, descriptionSize,
)

/**
 * When labels, runnables and layouts are non-null they are read by the same index, so runnables
 * and layouts must be at least as long as labels. Under the RTL flag only the first label and
 * runnable are used, through showBottomSheet; the empty dismiss label there hides the second
 * button.
 */
fun showDynamicButtonSheet(
    activity: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    labels: List<String?>?,
    runnables: List<Runnable?>?,
    layouts: List<Int>?,
    isCancellable: Boolean,
    cancelRunnable: Runnable?,
    dynamicDialogStyle: Int,
) {
    if (FeatureFlags.isRtl) {
        return showBottomSheet(
            activity,
            title,
            subTitle,
            description,
            labels?.get(0),
            "",
            isCancellable,
            runnables?.get(0),
            null,
            cancelRunnable,
            false,
        )
    }
    val dialog = activity.bottomSheet
    dialog.setOnCancelListener { cancelRunnable?.run() }
    dialog.setCancelable(isCancellable)
    dialog.setCanceledOnTouchOutside(isCancellable)
    dialog.window?.setWindowAnimations(R.style.DialogAnimation)
    val inflater = LayoutInflater.from(activity)
    val view =
        inflater.inflate(
            R.layout.bottomsheet_dynamic_buttons,
            null,
            false,
        )
    val tvBottomSheetTitle = view.findViewById<TextView>(R.id.tvBottomSheetTitle)
    tvBottomSheetTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    tvBottomSheetTitle.text = title
    val tvBottomSheetSubTitle = view.findViewById<TextView>(R.id.tvBottomSheetSubTitle)
    tvBottomSheetSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    tvBottomSheetSubTitle.text = subTitle
    val tvBottomSheetDescription = view.findViewById<TextView>(R.id.tvBottomSheetDescription)
    tvBottomSheetDescription.visibility =
        if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    tvBottomSheetDescription.text = description
    val llActionButtons = view.findViewById<LinearLayout>(R.id.llActionButtons)
    // Every label adds a button, even an empty one, which is added but hidden. For example, ["A",
    // "", "C"] adds three buttons with the middle one gone, and the buttons appear in list order.
    labels?.indices?.forEach { index ->

        val button = AppCompatButton(ContextThemeWrapper(activity, dynamicDialogStyle), null, dynamicDialogStyle)
        button.visibility = if (TextUtils.isEmpty(labels[index])) View.GONE else View.VISIBLE
        button.text = labels[index]
        // The icon from layouts[index] goes in the start position; a null layouts list leaves
        // every button without an icon.
        button.setCompoundDrawablesWithIntrinsicBounds(
            if (layouts != null) DrawableUtils.getDrawable(activity, layouts[index]) else null,
            null,
            null,
            null,
        )
        // A null entry in runnables only dismisses the dialog.
        button.setOnClickListener {
            dialog.dismiss()
            if (runnables != null) {
                runnables[index]?.run()
            }
        }
        llActionButtons.addView(button)
    }

    dialog.setContentView(view)
    dialog.show()
}

/**
 * The sheet cannot be dismissed by back press or outside tap, so the user must choose Yes or No;
 * canceledRunnable runs only if something calls cancel() on the dialog directly.
 */
fun showRootedDeviceSheet(activity: BaseActivity, positiveRunnable: Runnable?, negativeRunnable: Runnable?, canceledRunnable: Runnable?) {
    val dialog = activity.bottomSheet
    dialog.setOnCancelListener { canceledRunnable?.run() }
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    val inflater = LayoutInflater.from(activity)
    val view =
        inflater.inflate(
            R.layout.bottomsheet_rooted_device,
            null,
            false,
        )
    val tvBottomSheetTitle = view.findViewById<TextView>(R.id.tvBottomSheetTitle)
    tvBottomSheetTitle.visibility = View.VISIBLE
    tvBottomSheetTitle.text = activity.getString(R.string.root_detected_message)
    val tvBottomSheetDescription = view.findViewById<TextView>(R.id.tvBottomSheetDescription)
    tvBottomSheetDescription.visibility = View.VISIBLE
    tvBottomSheetDescription.text = activity.getString(R.string.do_you_want_to_continue)
    val btnYes = view.findViewById<Button>(R.id.btnYes)
    val btnNo = view.findViewById<Button>(R.id.btnNo)
    btnYes.visibility = View.VISIBLE
    btnNo.visibility = View.VISIBLE
    btnYes.text = activity.getString(R.string.yes_i_understand_risk)
    btnYes.setOnClickListener {
        dialog.dismiss()
        positiveRunnable?.run()
    }
    btnNo.text = activity.getString(R.string.no_i_dont_want_to_proceed)
    btnNo.setOnClickListener {
        dialog.dismiss()
        negativeRunnable?.run()
    }
    // Under the RTL flag, both button labels are aligned to the end edge.
    if (FeatureFlags.isRtl) {
        btnNo.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        btnYes.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }
    dialog.setContentView(view)
    dialog.show()
}

/**
 * Composites [from] over [to] using the alpha of [from]; the result is opaque.
 */
fun blendColors(from: Int, to: Int): Int {
    // Worked example: from = 0x80FF0000 (alpha 128, so f ≈ 0.502) over white gives red ≈ 128 + 127
    // = 255, green and blue ≈ 0.498 × 255 → 127 after toInt truncation, so the result is rgb(255,
    // 127, 127).
    val f = Color.alpha(from) / 255f
    val t = 1 - f
    val rf = f * Color.red(from)
    val rt = t * Color.red(to)
    val gf = f * Color.green(from)
    val gt = t * Color.green(to)
    val bf = f * Color.blue(from)
    val bt = t * Color.blue(to)
    return Color.rgb((rt + rf).toInt(), (gt + gf).toInt(), (bt + bf).toInt())
}

/**
 * True only when the value's length equals the largest length among the entries that accept it.
 * For example, an 8-character value accepted by an entry with supportedLengths [8, 10] is
 * rejected, because the maximum is 10. When no entry accepts the value the maximum is 0, which a
 * non-empty value can never equal.
 */
fun isAllowedLength(allowedValues: List<AllowedValue>?, value: String, isCaseSensitive: Boolean): Boolean {
    return (
        allowedValues != null &&
            allowedValues.isNotEmpty() &&
            !TextUtils.isEmpty(value) &&
            value.length == allowedValues.maxValidLength(value, isCaseSensitive)
        )
}

private fun callSupport(activity: BaseActivity) {
    // A list of numbers is shown when several phones are configured, or when the tablet flag is on
    // and the device is a tablet; otherwise the single brand phone is dialed directly.
    if (AppConfigHelper.hasMultiplePhones() || (FeatureFlags.isTablet && isOnTablet(activity))) {
        showListBottomSheet(
            activity,
            activity.getString(R.string.call_us),
            AppConfigHelper.getBrandPhones(),
            "phone",
        )
    } else {
        dialPhone(activity, AppConfigHelper.getBrandPhone())
    }
}

private fun emailSupport(activity: BaseActivity) {
    // A list of addresses is shown when several emails are configured; otherwise the single brand
    // email is passed to sendEmail.
    if (AppConfigHelper.hasMultipleEmails()) {
        showListBottomSheet(
            activity,
            activity.getString(R.string.email_us),
            AppConfigHelper.getBrandEmails(),
            "email",
        )
    } else {
        sendEmail(activity, AppConfigHelper.getBrandEmail(activity))
    }
}

/**
 * The activity is held inside the Runnable until it runs, so it can be passed directly as a sheet
 * button callback.
 */
fun callSupportRunnable(activity: BaseActivity): Runnable {
    return Runnable { callSupport(activity) }
}

fun emailSupportRunnable(activity: BaseActivity): Runnable {
    return Runnable { emailSupport(activity) }
}
fun loadDiagnosisHistory(mPrefs: PreferenceStore?): ArrayList<DiagnosisData>? {
    // A null mPrefs yields null without reading anything; otherwise the stored list is cast to
    // ArrayList of DiagnosisData.
    return mPrefs?.getList("diagnosis_history_local", DiagnosisData::class.java) as ArrayList<DiagnosisData>?
}

/**
 * Only non-null entries whose index field is 2 are checked, and their value is cast to Issue. The
 * result is the position of the first one whose name passes isOtherIssue, or -1 for a null list or
 * no match.
 */
fun indexOfOtherIssue(issues: ArrayList<TaggedValue?>?): Int {
    if (issues == null) return -1
    for ((index, value) in issues.withIndex()) {
        if (value != null && value.index == 2) {
            val issue = value.value as Issue
            if (isOtherIssue(issue.issue)) {
                return index
            }
        }
    }
    return -1
}

/**
 * Returns null when no "appConfig" is cached or pid is 0. Otherwise it joins base + bucket +
 * "/subcategory/" + optional "brandx/" + pid + ".png" with no separator added between base and
 * bucket, so pid 42 ends in "/subcategory/42.png".
 */
fun getSubcategoryImageUrl(pid: Int): String? {
    val appConfig = AppPrefs.get("appConfig") as Config?
    if (appConfig == null || pid == 0) {
        return null
    }
    val brandFolder = if (FeatureFlags.isSpecialLocale) "brandx/" else ""
    return appConfig.s3baseUrl + appConfig.productSubCategorybucket + "/subcategory/" + brandFolder + pid + ".png"
}

/**
 * PendingIntent flags: update-current or one-shot, made immutable from Android 12 on.
 */
fun pendingIntentFlags(updateCurrent: Boolean): Int {
    // Trace: on API 31+, true gives UPDATE_CURRENT | IMMUTABLE and false gives ONE_SHOT |
    // IMMUTABLE; below 31, the result is UPDATE_CURRENT or ONE_SHOT alone. A mutability flag is
    // required from API 31 on.
    var flag = PendingIntent.FLAG_UPDATE_CURRENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (!updateCurrent) {
            flag = PendingIntent.FLAG_ONE_SHOT
        }
        flag = flag or PendingIntent.FLAG_IMMUTABLE
    } else {
        if (!updateCurrent) {
            flag = PendingIntent.FLAG_ONE_SHOT
        }
    }
    return flag
}

/**
 * Max length of the longest value among all allowed values
 */
fun List<AllowedValue>.maxLength(): Int {
    // An entry with non-empty supportedLengths counts only those lengths and ignores its length
    // field. For example, [{supportedLengths [6, 9]}, {length 12}] gives 12, and an empty list
    // gives 0.
    var maxLength = 0
    this.forEach {
        if (it.supportedLengths != null && it.supportedLengths.isNotEmpty()) {
            for (curLength in it.supportedLengths) {
                if (maxLength < curLength) {
                    maxLength = curLength
                }
            }
        } else if (maxLength < it.length) {
            maxLength = it.length
        }
    }
    return maxLength
}

/**
 * Max length among the allowed values that accept the given value
 */
private fun List<AllowedValue>.maxValidLength(value: String, isCaseSensitive: Boolean): Int {
    // Same scan as maxLength, but an entry counts only if it accepts value; the result is 0 when
    // none accept it.
    var maxLength = 0
    this.forEach {
        if (it.supportedLengths != null && it.supportedLengths.isNotEmpty()) {
            for (curLength in it.supportedLengths) {
                if (maxLength < curLength && it.isValidValue(value, isCaseSensitive)) {
                    maxLength = curLength
                }
            }
        } else if (maxLength < it.length && it.isValidValue(value, isCaseSensitive)) {
            maxLength = it.length
        }
    }
    return maxLength
}

/**
 * Validates the Luhn number
 * @param number providing Luhn number
 */
fun isValidLuhn(number: String?): Boolean {
    if (number.isNullOrEmpty()) {
        return false
    }
    // Letters reject the whole string, while other non-digit characters are skipped when summing.
    if (number.any { it.isLetter() }) {
        return false
    }
    // Digits are doubled at even positions counted from the right end. For example, "79927398713"
    // sums to 70 and passes.
    var sum = 0
    number.forEachIndexed { index, char ->
        if (char.isDigit()) {
            var digit = char.toString().toInt()
            if ((number.length - index) % 2 == 0) {
                digit *= 2
                if (digit > 9) {
                    // A doubled digit above 9 is reduced to the sum of its digits, e.g. 8 × 2 = 16
                    // becomes 1 + 6 = 7.
                    digit = digit / 10 + digit % 10
                }
            }
            sum += digit
        }
    }
    return sum % 10 == 0
}

fun isPackageEnabled(context: Context): Boolean {
    // Returns false when no current WebView package is found, no PackageManager is available, or
    // no application info is returned; otherwise it returns that package's enabled flag.
    val androidWebViewPackageInfo: PackageInfo = WebViewPackageResolver.getCurrentPackage(context) ?: return false
    val packageManager: PackageManager = context.packageManager ?: return false
    val applicationInfo = packageManager.getApplicationInfoCompat(androidWebViewPackageInfo.packageName, 0)
    return applicationInfo?.enabled ?: false
}

fun List<AllowedValue>?.hasAlphanumericFilter(): Boolean {
    if (this.isNullOrEmpty()) return false
    this.forEach {
        // A missing filter falls back to "", so it never matches; any one entry whose filter is
        // "Alphanumeric", ignoring case, makes the result true.
        if (Optional.orElse(it.filter, "").get().equals("Alphanumeric", true)) {
            return true
        }
    }
    return false
}
