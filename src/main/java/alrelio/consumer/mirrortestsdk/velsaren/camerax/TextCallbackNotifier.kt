/*
 * Logs the recognised text and passes its full string, even if empty, to the listener; it does not
 * touch any frame.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import com.google.mlkit.vision.text.Text
import logging.Logger

internal class TextCallbackNotifier(
    private val text: Text,
    private val listener: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        Logger.log("TfAnalyserTextAnalyser: ${text.text}")
        listener.invoke(text.text)
    }

}
