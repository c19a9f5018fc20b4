/*
 * All state lives in the companion, so every Speak instance shares one engine and one ready flag.
 * Building a Speak shuts down any previous engine first. speak() stays silent until the new
 * engine's init callback reports success, and again after destroy().
 */
package alrelio.base.sdk.util

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * The SDKs' voice: one text-to-speech engine for the process, made when an SDK is set up
 * (Speak(context)) and released with it (Speak.destroy()); the SDK screens read their
 * instructions aloud through it.
 */
class Speak(context: Context?) {

    init {
        // Shuts down the previous engine so only one is live, and clears ready until the new one
        // reports success.
        destroy()
        var engine: TextToSpeech? = null
        // A null context leaves no engine, so speak does nothing. The application context keeps
        // the engine from holding on to an activity.
        engine = context?.let { TextToSpeech(it.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Speaks in the device's default locale.
                engine?.language = Locale.getDefault()
                ready = true
            }
        } }
        textToSpeech = engine
    }

    companion object {
        private var textToSpeech: TextToSpeech? = null
        private var ready = false

        fun speak(message: String?) {
            if (ready && !message.isNullOrEmpty()) {
                // QUEUE_FLUSH drops whatever is playing or queued, so the latest message wins. The
                // message text doubles as the utterance id.
                textToSpeech?.speak(message, TextToSpeech.QUEUE_FLUSH, null, message)
            }
        }

        fun stop() {
            textToSpeech?.stop()
        }

        fun destroy() {
            textToSpeech?.shutdown()
            textToSpeech = null
            ready = false
        }
    }
}
