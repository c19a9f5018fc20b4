/*
 * Contract that maps an animation progress fraction to an eased output fraction.
 */
package app.animation

interface FloatEasing {
    fun transform(fraction: Float): Float
}
