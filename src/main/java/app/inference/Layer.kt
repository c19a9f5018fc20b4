package app.inference

internal data class Layer(
    val index: Int,
    val name: String,
    val layerShape: ArrayList<Int>
) {
    val volume get() = layerShape.reduce { init, item -> init * item }
}
