/*
 * Plays a sine tone of the given frequency and length on its own thread. run calls
 * generateAndPlay, which fills a 16-bit mono PCM buffer at 44100 Hz with a fade-in and fade-out of
 * one twentieth of the samples each, opens a streaming AudioTrack on the music stream, clamps and
 * applies the volume and can switch the audio mode. It then writes the samples and calls release.
 * The track and the generated flag are shared between that thread and any other caller of the
 * public release.
 */
package tone

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.AudioTrack.OnPlaybackPositionUpdateListener
import logging.Logger
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.sin

/**
 * frequency is in hertz and durationSecond in whole seconds; volume is a var because
 * generateAndPlay clamps it in place.
 */
class ToneThread(private val context: Context?, private val frequency: Int, private val durationSecond: Int, private var volume: Float, private val forceSpeakerMode: Boolean) : Thread() {

    /**
     * Set in generateAndPlay and read by release, which is public and can also be called from
     * outside this thread.
     */
    private var track: AudioTrack? = null
    private var generated: Boolean = false

    private fun generateAndPlay() {

        // This guards against generating twice. release() clears the flag only when it stops a
        // playing track.
        if (generated) {
            return
        }
        generated = true

        // All sizes below assume this rate and one 16-bit channel, so each sample takes two bytes.
        val sampleRate = 44100
        // Example: 2 seconds gives 88200 samples, 176400 PCM bytes and a ramp of 4410 samples (0.1
        // s).
        val numSamples = ceil(durationSecond.toDouble() * sampleRate).toInt()
        val sample = DoubleArray(numSamples)
        val generatedSnd = ByteArray(2 * numSamples)

        // fill out the array
        for (i in 0..numSamples - 1) {
            // Sample i is sin(2 times pi times frequency times i / 44100); at 441 Hz one cycle
            // spans 100 samples.
            sample[i] = sin(frequency * 2 * PI * i / sampleRate)
        }

        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalised.
        val ramp = numSamples / 20 // Amplitude ramp as a percent of sample count

        var i: Int
        i = 0
        var idx = 0
        while (i < ramp) {
            val dVal = sample[i]
            // Ramp amplitude up
            val dac = (dVal * Short.MAX_VALUE * i / ramp).toInt().toShort()
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (dac.toInt() and 0x00ff).toByte()
            // Because `and` and `ushr` share precedence and group left, this is (dac and 0xff00)
            // ushr 8, the high byte, negative values included.
            generatedSnd[idx++] = (dac.toInt() and 0xff00 ushr 8).toByte()
            i++
        }
        // Max amplitude for most of the samples
        i = ramp
        // The three loops cover every sample exactly once, so idx ends at 2 * numSamples.
        while (i < numSamples - ramp) {
            val dVal = sample[i]
            // scale to maximum amplitude
            val dac = (dVal * Short.MAX_VALUE).toInt().toShort()
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (dac.toInt() and 0x00ff).toByte()
            generatedSnd[idx++] = (dac.toInt() and 0xff00 ushr 8).toByte()
            i++
        }
        // Ramp amplitude down
        i = numSamples - ramp
        while (i < numSamples) {
            val dVal = sample[i]
            // Ramp amplitude down
            val dac = (dVal * Short.MAX_VALUE * (numSamples - i) / ramp).toInt().toShort()
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (dac.toInt() and 0x00ff).toByte()
            generatedSnd[idx++] = (dac.toInt() and 0xff00 ushr 8).toByte()
            i++
        }

        try {
            // Only the minimum buffer is allocated, since in MODE_STREAM write hands over the data
            // in pieces as playback drains it.
            val minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT)
            track = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM)

            track?.setNotificationMarkerPosition(numSamples)
            track?.setPlaybackPositionUpdateListener(PlaybackListener())

            // The volume is clamped to the range [0, maxVolume] before it is applied.
            val maxVolume = AudioTrack.getMaxVolume()
            if (volume > maxVolume) {
                volume = maxVolume
            } else if (volume < 0) {
                volume = 0f
            }
            track?.setVolume(volume)

            if (forceSpeakerMode) {
                val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                if (am != null) {
                    // This switches to communication mode and turns the speakerphone off. A null
                    // context skips it.
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                }
                if (am != null) {
                    am.isSpeakerphoneOn = false
                }
            }

            track?.play()
            // In MODE_STREAM this write blocks until the whole buffer is queued, so release()
            // below runs only after that.
            track?.write(generatedSnd, 0, 2 * numSamples)

        } catch (e: Exception) {
            // Any exception in setup or playback is only logged, and release still runs after the
            // catch.
            Logger.d("" + e.message)
        }

        // Runs once write has queued all data; for a streaming track stop lets the written data
        // finish playing rather than cutting it off.
        release()
    }

    fun release() {
        val currentTrack = track
        // The track is stopped and released only if it is still playing. Otherwise it is left as
        // is.
        if (track != null && currentTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                currentTrack?.stop()
            } catch (e: IllegalStateException) {
                Logger.d("" + e.message)
            }

            currentTrack?.release()
            // Resetting the flag lets generateAndPlay build the tone again on this object; a track
            // that was not playing leaves it set.
            generated = false
        }
    }

    override fun run() {
        // Thread.run with no Runnable target does nothing, so this call adds no work before the
        // tone.
        super.run()
        // This runs on the generator thread, so building the samples and writing to the track stay
        // off the caller's thread.
        generateAndPlay()
    }

    internal class PlaybackListener : OnPlaybackPositionUpdateListener {
        override fun onMarkerReached(track: AudioTrack) {}
        override fun onPeriodicNotification(track: AudioTrack) {}
    }
}
