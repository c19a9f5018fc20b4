/*
 * Holds shared FloatEasing instances: three are built with CubicBezierEasing from four fixed
 * parameters each, and one is linear.
 */
package app.animation

object Easings {

    val emphasizedEasing: FloatEasing =
        CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

    val decelerateEasing: FloatEasing =
        CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)

    private val accelerateEasing: FloatEasing =
        CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)

    val linearEasing: FloatEasing = LinearEasing

    /**
     * Identity mapping: an input fraction of 0.3 comes back as 0.3.
     */
    private object LinearEasing : FloatEasing {
        override fun transform(fraction: Float): Float {
            return fraction
        }
    }
}
