/*
 * Builds rows of views at runtime and appends them to a given LinearLayout. addLayoutDynamically
 * turns each string into a horizontal row of an arrow icon followed by a text view.
 * addStepsDynamically renders each Step as HTML text and adds one text view per step. Both do
 * nothing for a null or empty list. The two getTextView overloads share top padding, line spacing,
 * color and a 14sp size, with dp values converted through dpToPx.
 */
package alrelio.base.sdk.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrelio.kaspersky.welratia.R
import alrelio.base.sdk.data.models.Step

/**
 * Lists view specific helper functions, sorted alphabetically.
 */

/**
 * Add sub-text views to views' layout
 * @param context used to create the views
 * @param layout parent of layout to be added
 * @param list of string passed to show as msg
 */
internal fun addLayoutDynamically(
    context: Context,
    layout: LinearLayout,
    list: List<String>?
) {
    // A null list skips the block; because let is inline, the return below exits the whole
    // function rather than only the lambda.
    list?.let {
        if (it.isEmpty()) {
            return
        }

        // Rows are appended in list order, one per string, so three strings add three children to
        // the layout.
        for (tempData in it) {
            val horizontalRowContent = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                // The icon is added before the text, so in a horizontal row it sits to the left of
                // the message.
                addView(getImageView(context))
                addView(getTextView(tempData, context))
            }
            layout.addView(horizontalRowContent)
        }
    }
}

/**
 * Add sub-text views to views' layout
 * @param context used to create the views
 * @param layout parent of layout to be added
 * @param steps to pass to particular view
 */
internal fun addStepsDynamically(context: Context, layout: LinearLayout, steps: List<Step>?) {
    steps?.let {
        if (it.isEmpty()) {
            return
        }

        // Every step is converted to styled text before any view is added.
        val list = it.map { step ->
            getClearedString(step)
        }

        for (i in list) {
            layout.addView(getTextView(i, context))
        }
    }
}

/**
 * Make string bold for heading component
 */
internal fun getClearedString(it: Step): Spanned {
    // Example: stepText "Step 1" and stepDescription "Lift arm" give "<b>Step 1</b> Lift arm",
    // shown with "Step 1" in bold.
    return Html.fromHtml(
        "<b>" + it.stepText + "</b> " + it.stepDescription,
        Html.FROM_HTML_MODE_LEGACY
    )
}

/**
 * View generator
 */
internal fun getImageView(context: Context): ImageView {
    return ImageView(context).apply {
        layoutParams =
            TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.return_arrow_icon))
        // Only the top is padded. The 23dp here, against 16dp above the text, moves the icon
        // slightly lower than the text in its row.
        setPadding(
            dpToPx(0.0f, context),
            dpToPx(23.0f, context),
            dpToPx(0.0f, context),
            dpToPx(0.0f, context)
        )
    }
}

/**
 * Overload used for styled step text. It sets no layout params and no left padding, unlike the
 * String overload.
 */
internal fun getTextView(it: Spanned, context: Context): TextView {
    return TextView(context).apply {
        setPadding(
            dpToPx(0.0f, context),
            dpToPx(16.0f, context),
            dpToPx(0.0f, context),
            dpToPx(0.0f, context)
        )
        // Adds 1.43dp of extra spacing, converted to pixels, while the multiplier of 1 keeps
        // normal line height.
        setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.43F, context.resources.displayMetrics),
            1f
        )
        text = it
        setTextColor(ContextCompat.getColor(context, R.color.body_part_detail_sub_text_color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F)
    }
}

/**
 * Overload used for plain row messages. Its 12dp left padding separates the text from the arrow
 * icon beside it.
 */
internal fun getTextView(it: String, context: Context): TextView {
    return TextView(context).apply {
        layoutParams =
            TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        setPadding(
            dpToPx(12.0f, context),
            dpToPx(16.0f, context),
            dpToPx(0.0f, context),
            dpToPx(0.0f, context)
        )
        setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.43F, context.resources.displayMetrics),
            1f
        )
        text = it
        setTextColor(ContextCompat.getColor(context, R.color.body_part_detail_sub_text_color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F)
    }
}
