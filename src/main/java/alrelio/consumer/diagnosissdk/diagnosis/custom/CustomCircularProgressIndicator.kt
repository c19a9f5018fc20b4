/*
 * A compound view that inflates a layout with a circular ring and a text label, then styles the
 * ring from XML attributes. The label shows progress as a whole percent of the maximum.
 * setProgress writes the ring first and then reads it back through getProgress, so the label
 * always reflects the value the ring stored. onMeasure makes the ring as large as the smaller of
 * the offered width and height.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.math.min
import kotlin.math.roundToInt
import app.resources.LayoutIds
import app.diagnosis.tests.StyleableAttrs
import app.diagnosis.tests.ViewIds

class CustomCircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var progressIndicator: CircularProgressIndicator? = null
    private var percentageText: TextView? = null
    /**
     * Kept as a Float for the percent math in getProgress, while the ring itself only holds the
     * truncated Int; the default matches the attribute default of 100.
     */
    private var maxProgressValue: Float = 100f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.circularProgressIndicator, 0, 0)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.progressIndicator, this, true)
        percentageText = findViewById(ViewIds.progressText)
        progressIndicator =
            findViewById(ViewIds.progressIndicator)

        val progress = typedArray.getFloat(StyleableAttrs.progress, 0f)
        maxProgressValue = typedArray.getFloat(StyleableAttrs.maxProgress, 100f)
        // The maximum is applied before setProgress below, so a start value above the ring's
        // earlier maximum is not cut down to it.
        progressIndicator?.max = maxProgressValue.toInt()
        val trackThickness = typedArray.getDimension(StyleableAttrs.trackThickness, 10f)
        val indicatorColor = typedArray.getColor(StyleableAttrs.indicatorColor, Color.BLACK)
        val disabledTrackColor = typedArray.getInt(
            StyleableAttrs.trackColor, -7829368
        )

        setProgress(progress)
        progressIndicator?.trackColor = disabledTrackColor
        progressIndicator?.isIndeterminate = false
        progressIndicator?.trackThickness = trackThickness.roundToInt()
        progressIndicator?.setIndicatorColor(indicatorColor)

        // Runs after every attribute read, since the TypedArray must not be used once recycled.
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)
        )
        // For example, a 300 by 200 measure spec gives an indicator size of 200.
        progressIndicator?.indicatorSize = size
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Float) {
        // Float input is truncated toward zero, so 42.9 becomes 42.
        progressIndicator?.setProgress(progress.toInt())
        percentageText?.text = "${getProgress()}%"
    }

    fun getProgress(): Int {
        // If the ring was not found, progress counts as 0 and the label shows 0%.
        val actualProgress = progressIndicator?.progress ?: 0
        // For example, max 3 and progress 1 gives 33.33, which rounds to 33; max 200 and progress
        // 50 gives 25.
        return ((actualProgress * 100.0f) / maxProgressValue).roundToInt()
    }

    /**
     * The field and the ring's maximum change; the label keeps its old text until setProgress is
     * called again.
     */
    fun setMaxProgressValue(maxProgress: Float) {
        maxProgressValue = maxProgress
        progressIndicator?.max = maxProgress.toInt()
    }

}
