package tone

import android.content.Context
import android.os.Handler
import android.os.Looper

class ToneGenerator private constructor() {

    private var generator: ToneThread? = null
    private var playing: Boolean = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Play a given frequency for a duration in whole seconds
     *
     * @param context Context used to reach the audio service, may be null
     * @param frequency frequency in Hz
     * @param durationSecond length in seconds
     * @param volume clamped between 0 and AudioTrack.getMaxVolume()
     * @param forceSpeakerMode true to switch to communication mode with the speakerphone turned off
     */
    fun play(context: Context?, frequency: Int, durationSecond: Int, volume: Float, forceSpeakerMode: Boolean) {
        // While a tone is playing, further calls are ignored. stop() clears any leftover generator
        // before a new one starts.
        if (!playing) {
            stop()
            generator = ToneThread(context, frequency, durationSecond, volume, forceSpeakerMode)
            generator?.start()
            playing = true
            // The Long multiply avoids Int overflow. stop() then runs on the main looper after the
            // full duration, for example 3000 ms for 3 seconds.
            handler.postDelayed({ stopFromHandler(this@ToneGenerator) }, durationSecond * 1000L)
        }

    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        generator?.release()
        generator?.interrupt()
        generator = null
        playing = false
    }

    companion object {
        private val INSTANCE = ToneGenerator()

        val instance: ToneGenerator?
            get() = INSTANCE

        private fun stopFromHandler(toneGenerator: ToneGenerator?) {
            toneGenerator?.stop()
        }
    }
}
