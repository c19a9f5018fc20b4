/*
 * Text view that uses the app font and records which string resource it shows. setTextRes and
 * setTextResHtml both skip an id of 0. Otherwise they store the id as the view's tag, so later
 * code can read which resource produced the current text.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.alrelio.kaspersky.welratia.R

class AppTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var resourceId = -1
    var mTextId = -1

    init {
        // The font is loaded only at runtime, not in the layout editor preview.
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.app_font)
        }
    }

    fun setTextRes(textId: Int) {
        // Resource id 0 is never valid, so passing it leaves both the text and the tag unchanged.
        if (textId != 0) {
            setText(textId)
            tag = textId
        }
    }
    @Suppress("DEPRECATION")
    fun setTextResHtml(textId: Int) {
        if (textId != 0) {
            val text: String = context.getString(textId)
            // Html.fromHtml turns markup such as bold tags into styled text. The one-argument form
            // is deprecated, hence the suppression above.
            setText(Html.fromHtml(text))
            tag = textId
        }
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
    }
}
