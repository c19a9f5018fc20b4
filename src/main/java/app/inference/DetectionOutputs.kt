/*
 * Holds one heap FloatBuffer per detection output tensor, keyed by tensor index, for an
 * interpreter to fill. It then reads box coordinates, scores and the detection count back out.
 */
package app.inference

import java.nio.FloatBuffer
import kotlin.math.min

class DetectionOutputs {

    companion object {
        // Output layers of the detection model, keyed by their tensor index
        private val locationsLayer = Layer(0, "Locations", listOf(1, 10, 4))
        private val classesLayer = Layer(1, "Classes", listOf(1, 10))
        private val scoresLayer = Layer(2, "Scores", listOf(1, 10))
        private val countLayer = Layer(3, "NumberOfDetections", listOf(1))

    }

    val outputs = HashMap<Int, Any>()
    private val layers = listOf(locationsLayer,classesLayer,scoresLayer,countLayer)

    init {
        for(layer in layers) {
            outputs[layer.index] = FloatBuffer.allocate(layer.capacity)
        }
    }

    /**
     * Splits the flat locations array into consecutive 4-float slices. With 40 floats, last is 36
     * and the loop yields ten slices, [0,4) through [36,40). An empty array gives last 0 and
     * copyCount 0, so nothing is added.
     */
    fun getLocations(): ArrayList<FloatArray> {
        val outList: ArrayList<FloatArray> = ArrayList()
        if (outputs.keys.contains(locationsLayer.index)) {
            var outerIndex = 0
            val subLength = 4
            val totalLength = (outputs[0] as FloatBuffer).array().size
            val last = (0 until totalLength step subLength).lastOrNull() ?: 0
            if (last < 0) return outList
            do {
                val newOuterIndex = outerIndex + subLength
                val copyCount = min(newOuterIndex, totalLength)

                if (outerIndex != copyCount) {
                    outList.add(
                        (outputs[locationsLayer.index] as FloatBuffer).array()
                            .copyOfRange(outerIndex, copyCount)
                    )
                }
                if (outerIndex == last) break
                outerIndex = newOuterIndex
            } while (true)

        }
        return outList
    }

    /**
     * Detection count as written into the first element of the count tensor; it is a float, not an
     * int.
     */
    val count: Float
        get() = (outputs[countLayer.index] as FloatBuffer).array()[0]

    val scores: FloatArray
        get() = (outputs[scoresLayer.index] as FloatBuffer).array()
}
