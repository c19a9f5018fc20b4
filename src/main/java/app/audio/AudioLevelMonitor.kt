/*
 * Captures mono 16-bit PCM from the microphone at 44100 Hz on a background thread and passes each
 * filled buffer to the listener as an AudioLevelReading. start launches the recording thread,
 * which checks the RECORD_AUDIO permission, builds an AudioRecord sized to the minimum buffer and
 * reads in a loop. stop interrupts that thread, so the loop exits and the recorder is stopped and
 * released. The thread reference is the only shared state: start does nothing while it is set, and
 * stop clears it.
 */
package app.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Process
import androidx.core.content.ContextCompat
import app.audiodata.AudioLevelReading
import logging.Logger

/**
 * The no-argument constructor is private, so an instance can only be built with a listener.
 */
class AudioLevelMonitor private constructor() {

    private var audioSource : Int = 0
    private val channelConfig : Int = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat : Int = AudioFormat.ENCODING_PCM_16BIT
    private val sampleRate : Int = 44100
    private var recordingThread : Thread? = null
    private var listener : AudioLevelListener? = null

    constructor(listener: AudioLevelListener) : this() {
        this.listener = listener
    }

    private fun recordAudio(context: Context) {
        // This runs on the recording thread, because recordAudio is only called from the thread's
        // lambda.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        val bufferSize =
            AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        var audioRecord: AudioRecord
        // Without the permission the thread ends before any recorder exists, but recordingThread
        // stays set, so start does nothing until stop is called.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        audioRecord = AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
        if(audioRecord.state == AudioRecord.STATE_UNINITIALIZED) {
            Thread.currentThread().interrupt()
            Logger.d("Provide Audio Permission first")
            return
        }
        val audioBuffer = ByteArray(bufferSize)
        audioRecord.startRecording()
        // After stop() interrupts this thread, its interrupt flag is set, so the loop ends on
        // the next pass.
        while (!Thread.currentThread().isInterrupted) {
            val read = audioRecord.read(audioBuffer, 0, audioBuffer.size)
            // A return of zero or a negative error code ends the loop, and the recorder is still
            // stopped and released below.
            if (read <= 0) break
            listener?.onAudioData(AudioLevelReading(audioBuffer))
        }
        audioRecord.stop()
        audioRecord.release()
    }


    fun start(context: Context) {
        if (recordingThread != null) return

        recordingThread =
            Thread({ recordAudio(context) }, AudioLevelMonitor::class.java.name)
        recordingThread!!.start()
    }
    fun stop() {
        recordingThread?.interrupt()
        // Clearing the reference lets start create a new thread; stop does not wait for the old
        // one to finish.
        recordingThread = null
    }

    interface AudioLevelListener {

        fun onAudioData(reading: AudioLevelReading?)
    }
}
