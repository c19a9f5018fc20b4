/*
 * Text view that uses the app font and underlines every line through its paint flags. It applies
 * both only outside the layout editor preview.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.alrelio.kaspersky.welratia.R

class AppUnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var resourceId = -1
    var mTextId = -1

    init {
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.app_font)
            // The OR keeps any flags already set while adding the underline flag.
            paintFlags= paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
    }
}
