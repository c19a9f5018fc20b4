/*
 * Draws a seek bar whose track is a left-to-right gradient of colors taken from an integer array
 * resource named in the XML attributes. Its oval thumb gets a stroke ring in the gradient color
 * found at the current progress. The constructor reads the attributes once, installs the gradient
 * track and a plain thumb, and recycles the TypedArray. After that, onDraw recomputes the ring
 * color on every draw. Without a color array the default track drawable stays and the thumb is
 * never recolored.
 */
package alrelio.consumer.mirrortestsdk.velsaren.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import app.diagnosis.tests.ColorIds
import resources.StyleableIds

import alrelio.base.sdk.util.dpToPx

import kotlin.math.roundToInt

class GradientSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatSeekBar(context, attrs) {
    /**
     * Null when no color array resource is set. onDraw checks this before recoloring the thumb.
     */
    private var colors: IntArray? = null

    private val thumbDrawable = GradientDrawable()

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, StyleableIds.styleableGradientSeekbar, 0, 0)

        // Horizontal padding is dropped and vertical padding kept, so the track and its gradient
        // reach both edges of the view.
        setPadding(0, paddingTop, 0, paddingBottom)

        colors = readColorArray(attributes, StyleableIds.attrGradientColors)

        // The fallback is 16 raw pixels, because getDimension returns its default value
        // unconverted.
        val cornerRadius = attributes.getDimension(StyleableIds.attrCornerRadius, 16f)

        this.isEnabled = attributes.getBoolean(StyleableIds.attrEnabled, true)

        colors?.let { applyProgressGradient(it, cornerRadius) }

        thumbDrawable.applyDefaultsAndSetThumb(context)

        attributes.recycle()
    }

    private fun GradientDrawable.applyDefaultsAndSetThumb(context: Context) {
        // A 16dp by 16dp oval filled with the thumb color. onDraw later adds the colored stroke
        // around it.
        this.setSize(dpToPx(16f, context), dpToPx(16f, context))
        this.shape = GradientDrawable.OVAL
        this.cornerRadii =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        this.setColor(ContextCompat.getColor(context, ColorIds.colorThumb))

        setThumb(this)
    }

    private fun interpolateColor(colors: IntArray): Int {
        // how far we are along the bar, from 0.0 to 1.0
        val t = progress.toFloat() / max

        // Returning early at both ends keeps scaledT below colors.size - 1 for the rest, so with
        // two or more stops, end never passes the last index.
        if (t <= 0f) return colors.first()
        if (t >= 1f) return colors.last()

        // position among the color stops and the pair we are between
        val scaledT = t * (colors.size - 1)
        // Example: with 3 stops, max 100 and progress 75, t is 0.75 and scaledT is 1.5. That gives
        // start 1, end 2 and blend 0.5, so each channel lands halfway between colors[1] and
        // colors[2].
        val start = scaledT.toInt()
        val end = start + 1
        // how blended the colors
        val blend = scaledT - start

        // Each channel is blended linearly and rounded to the nearest int, e.g. 0 to 255 at blend
        // 0.5 gives 128. Alpha is not blended, and Color.rgb makes the result opaque.
        fun lerpChannel(
            startValue: Int,
            endValue: Int,
            blend: Float
        ) = startValue + (blend * (endValue - startValue)).roundToInt()

        val startColor = colors[start]
        val endColor = colors[end]

        val r = lerpChannel(Color.red(startColor), Color.red(endColor), blend)
        val g = lerpChannel(Color.green(startColor), Color.green(endColor), blend)
        val b = lerpChannel(Color.blue(startColor), Color.blue(endColor), blend)

        return Color.rgb(r, g, b)
    }

    private fun readColorArray(typedArray: TypedArray, attr: Int): IntArray? {
        val arrayResId = typedArray.getResourceId(attr, 0)
        return when {
            // Resource id 0 means the attribute is unset, so no gradient is applied and onDraw
            // skips recoloring.
            arrayResId > 0 -> context.resources.getIntArray(arrayResId)
            else -> null
        }
    }

    private fun applyProgressGradient(
        colors: IntArray,
        cornerRadius: Float
    ) {
        val progressGradient =
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        // The eight values are the x and y radius of each of the four corners, all set equal so
        // the track is rounded evenly.
        progressGradient.cornerRadii = FloatArray(8) { cornerRadius }
        progressDrawable = progressGradient
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (colors != null) {
            // The stroke width is 30% of the view height, truncated: a 48 px tall bar gets a 14 px
            // ring in the color at the current progress. The drawable is then set as the thumb
            // again.
            thumbDrawable.setStroke((height * .3).toInt(), interpolateColor(colors!!))
            setThumb(thumbDrawable)
        }
    }

    companion object

}
