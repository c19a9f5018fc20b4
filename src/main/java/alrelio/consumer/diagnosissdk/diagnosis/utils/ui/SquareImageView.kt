/*
 * Makes an image view square by letting the normal image measure run, then replacing its measured
 * height with its measured width.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image as high as it is wide: its height follows the width its parent gives it.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's height limit is ignored here, so the view can be taller than a short parent
        // allows.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
