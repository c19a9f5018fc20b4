/*
 * Adapts a text-recognition success result to a plain string callback, running the notifier
 * through tryIgnore.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import com.google.mlkit.vision.text.Text
import alrelio.base.sdk.util.tryIgnore

internal class TextCallbackListener(private val listener: (String) -> Unit) : (Text) -> Unit {

    override fun invoke(text: Text) {
        tryIgnore(TextCallbackNotifier(text, listener))
    }

}
