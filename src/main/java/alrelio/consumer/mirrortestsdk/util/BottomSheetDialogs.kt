/*
 * Builds a bottom sheet in code as one vertical, centred column: a loader or icon, then title,
 * description, positive button and negative button, each added only when its value is present.
 * Back, touches outside and dragging are all turned off, so the sheet closes only through a button
 * or through dismiss on the returned dialog. The sheet is shown only while the activity is alive;
 * otherwise the dialog comes back unshown.
 */
package alrelio.consumer.mirrortestsdk.util

import android.app.Activity
import android.app.Dialog
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows a bottom sheet of the two-device test: an image (icon) or, while something runs, a
 * loader (loaderRes names the raw animation; a progress wheel stands for it), a title, a text
 * and up to two buttons. A button closes the sheet and runs its action; otherwise only the
 * caller closes it, through the returned dialog.
 */
fun Activity.showNewBottomSheetDialog(
    title: String?,
    description: String?,
    iconRes: Int?,
    loaderRes: Int?,
    positiveText: String?,
    negativeText: String?,
    onPositive: (() -> Unit)?,
    onNegative: (() -> Unit)?
): Dialog {
    val dialog = BottomSheetDialog(this)
    // 24 dp converted to pixels for the current screen density.
    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
    val content = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(padding, padding, padding, padding)
    }
    when {
        loaderRes != null -> content.addView(ProgressBar(this))
        iconRes != null -> content.addView(ImageView(this).apply { setImageResource(iconRes) })
    }
    if (!title.isNullOrEmpty()) {
        content.addView(TextView(this).apply {
            text = title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })
    }
    if (!description.isNullOrEmpty()) {
        content.addView(TextView(this).apply {
            text = description
            gravity = Gravity.CENTER
        })
    }
    if (!positiveText.isNullOrEmpty()) {
        content.addView(Button(this).apply {
            text = positiveText
            setOnClickListener {
                // The sheet is dismissed before the action runs, so it closes even if the action
                // throws.
                dialog.dismiss()
                onPositive?.invoke()
            }
        })
    }
    if (!negativeText.isNullOrEmpty()) {
        content.addView(Button(this).apply {
            text = negativeText
            setOnClickListener {
                dialog.dismiss()
                onNegative?.invoke()
            }
        })
    }
    dialog.setContentView(content)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.behavior.isDraggable = false
    // A finishing or destroyed activity gets no sheet on screen, yet the dialog is still returned.
    if (!isFinishing && !isDestroyed) dialog.show()
    return dialog
}
