/*
 * Describes a model layer by index, name and shape; volume multiplies all dimensions into an
 * element count.
 */
package app.inference

internal data class Layer(
    val index: Int,
    val name: String,
    val layerShape: List<Int>
) {
    val volume get() = layerShape.reduce { init, item -> init * item }

    /** Number of floats the layer's output buffer holds. */
    val capacity get() = volume
}
