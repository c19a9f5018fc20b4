/*
 * Reports recognised text to the analyser's listener only when it is non-empty, with a fresh
 * bitmap and the frame size. The finally block always releases this detector's share of the frame.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.text.Text
import logging.Logger

internal class TextNotifier(
    private val text: Text,
    private val analyzer: Analyzer,
    private val imageProxy: ImageProxy
) : () -> Unit {

    override fun invoke() {
        try {
            if (text.text.isNotEmpty()) {
                Logger.log("TfAnalyserTextAnalyser: ${text.text}")
                analyzer.run {listener("TextAnalyser", text.text, imageProxy.image?.let { toBitmap(it) }, size,null) }
            }
        } finally {
            analyzer.close(imageProxy)
        }

    }

}
