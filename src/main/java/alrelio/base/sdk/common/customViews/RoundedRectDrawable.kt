package alrelio.base.sdk.common.customViews

import android.graphics.drawable.GradientDrawable

/**
 * The GradientDrawable class provides support for drawables that can depict gradients.
 */
class RoundedRectDrawable(color: Int) : GradientDrawable() {

    init {
        shape = RECTANGLE

        // Default corner radius
        cornerRadii = floatArrayOf(
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS
        )

        // Called after the shape and radii are set, so the fill uses this rounded rectangle.
        setColor(color)
    }

    companion object {
        private const val DEFAULT_CORNER_RADIUS = 16f
    }
}
