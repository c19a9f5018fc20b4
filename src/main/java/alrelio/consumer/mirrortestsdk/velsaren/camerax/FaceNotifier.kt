/*
 * Reports a face-detection result only when faces were found, with the face count, a fresh bitmap
 * and the frame size. The finally block always releases this detector's share of the frame.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.face.Face
import logging.Logger

internal class FaceNotifier(
    private val faces: MutableList<Face>,
    private val analyzer: Analyzer,
    private val imageProxy: ImageProxy
) : () -> Unit {

    override fun invoke() {
        try {
            if (faces.isNotEmpty()) {
                Logger.log("TfAnalyserFaceAnalyser: ${faces.size}")
                analyzer.run { listener("FaceAnalyser", faces.size, imageProxy.image?.let { toBitmap(it) }, size,null) }
            }
        } finally {
            analyzer.close(imageProxy)
        }
    }

}
