package app.animation

import kotlin.math.abs

/**
 * Easing along a cubic Bézier curve from (0,0) to (1,1) with the control points (a, b) and (c, d),
 * as CSS cubic-bezier(a, b, c, d): for a fraction x the curve's y at that x is returned.
 */
class CubicBezierEasing(
    private val a: Float,
    private val b: Float,
    private val c: Float,
    private val d: Float
) : FloatEasing {

    private fun evaluateCubic(p1: Float, p2: Float, t: Float): Float {
        val u = 1f - t
        return 3f * p1 * u * u * t + 3f * p2 * u * t * t + t * t * t
    }

    override fun transform(fraction: Float): Float {
        if (fraction <= 0f) return 0f
        if (fraction >= 1f) return 1f
        // Bisection on t for x(t) = fraction; x(t) is monotonic for control x values in [0, 1].
        var start = 0f
        var end = 1f
        while (true) {
            val midpoint = (start + end) / 2f
            val estimate = evaluateCubic(a, c, midpoint)
            if (abs(fraction - estimate) < EPSILON || end - start < EPSILON) {
                return evaluateCubic(b, d, midpoint)
            }
            if (estimate < fraction) start = midpoint else end = midpoint
        }
    }

    private companion object {
        const val EPSILON = 0.001f
    }
}
