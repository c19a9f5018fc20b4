/*
 * Tests the speaker and microphone together by playing a tone and listening for it through
 * AudioLevelMonitor. runTest checks microphone permission, then startTest adjusts routing, starts
 * monitoring and plays the first tone. onAudioData counts readings near that frequency; after five
 * it switches to a second tone, and five readings near the second mark success. A main-looper
 * timer fails the test after 10 seconds unless completed has been set. The counters and completed
 * flag are shared between the audio callback and the timer, and stopAudio restores normal routing
 * on either outcome.
 */
package diagnosis.features

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.audio.AudioLevelMonitor
import diagnosis.presenter.DiagnosisView
import diagnosis.presenter.SimpleFeaturePresenter
import app.audiodata.AudioLevelReading
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.PermissionUtils
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity
import alrelio.consumer.diagnosissdk.diagnosis.constants.MICROPHONE_PERMISSION
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import tone.ToneGenerator

/**
 * feature, parameter and pref are declared nullable but are forced non-null for the superclass, so
 * passing null for any of them throws during construction.
 */
class SpeakerMicrophoneCheck(private val view: DiagnosisView, private val feature: DiagnosisFeature?, private val context: Context, parameter: DiagnosisFeatureParameter?,
                                      pref: AlrelioPref?)
    :
    SimpleFeaturePresenter(view, feature!!, parameter!!, pref!!, context), AudioLevelMonitor.AudioLevelListener {

    private var audioLevelMonitor: AudioLevelMonitor? = null
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Per-tone counters of matching readings; startAudioMonitoring resets both to zero on every
     * start.
     */
    private var highToneCount = 0
    private var lowToneCount = 0
    /**
     * Set on the success path so the pending timeout sees the test as finished and does not mark
     * it failed.
     */
    private var completed = false

    companion object {
        private val microphonePermissions = MICROPHONE_PERMISSION
    }

    /**
     * Returns true as soon as any wired headphones, wired headset or USB device appears among all
     * input and output devices.
     */
    private fun hasWiredDevice(): Boolean {
        for (device in audioManager.getDevices(AudioManager.GET_DEVICES_ALL)) {
            if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true
            }
            if (device.type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                return true
            }

        }
        return false
    }

    private fun enableSpeakerphone() {
        // Speakerphone is forced on only when such a device is present; with none attached the
        // current routing is left unchanged.
        if (!hasWiredDevice()) return
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = true
    }

    private fun startTest() {
        enableSpeakerphone()
        // Monitoring starts before the first tone is played, so readings from the tone's beginning
        // can be counted.
        startAudioMonitoring()

        ToneGenerator.instance!!.play(context, 15900, 5, 0.8f, false)

        val handler = Handler(Looper.getMainLooper())
        // After 10,000 ms, if no success has been recorded, the test fails with status 2 and audio
        // is stopped; the loading and state updates are posted to the activity's UI thread.
        handler.postDelayed({
            if (!completed) {
                // tone is not detected
                feature?.status = 2
                ToneGenerator.instance!!.stop()
                stopAudio()
                view.getActivity()?.runOnUiThread {
                    view.showLoading()
                    view.setFeatureState(16, true)
                }
            }
        }, 10000)

    }

    private fun startAudioMonitoring() {
        highToneCount = 0
        lowToneCount = 0
        audioLevelMonitor = AudioLevelMonitor(this)
        audioLevelMonitor!!.stop()
        audioLevelMonitor!!.start(context)
    }

    override fun isSupported(): Boolean {
        return (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT) && context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE))
    }

    /**
     * Returns count + 1 and runs the action when the new count reaches 5, so a count of 4 becomes
     * 5 and fires.
     */
    private fun incrementAndRunIfReached(count: Int, runnable: Runnable): Int {
        val newCount = count + 1
        if (newCount >= 5) runnable.run()
        return newCount
    }

    private fun isNearFrequency(frequency: Double, expected: Int, count: Int): Boolean {
        // Strict ±3 window: 15897 < f < 15903 matches 15900. The count < 5 guard stops further
        // matching once five readings have counted, so each tone's action fires only once.
        return frequency > expected - 3 && frequency < expected + 3 && count < 5
    }

    override fun onAudioData(reading: AudioLevelReading?) {
        reading?.let { onAudioLevel(it) }
    }

    private fun onAudioLevel(audioCalculator: AudioLevelReading) {
        Logger.log("Audio Calculator :" + audioCalculator.frequency)

        if (isNearFrequency(audioCalculator.frequency, 15900, highToneCount)) {
            // Five readings near the first tone stop it and start the 10000 tone, whose readings
            // the next check counts toward success.
            highToneCount = incrementAndRunIfReached(highToneCount, Runnable {
                ToneGenerator.instance!!.stop()
                ToneGenerator.instance!!.play(context, 10000, 5, 0.8f, false)
            })
        }

        if (isNearFrequency(audioCalculator.frequency, 10000, lowToneCount)) {
            lowToneCount = incrementAndRunIfReached(lowToneCount, Runnable {
                // completed is set first so the pending timeout does nothing; status 1 is then
                // reported to the view on the UI thread.
                completed = true
                ToneGenerator.instance!!.stop()
                stopAudio()
                feature?.status = 1
                view.getActivity()?.runOnUiThread { view.setFeatureState(16, true) }
            })
        }
    }

    override fun runTest() {
        // The view must be a DiagnosisActivity or the cast throws; startTest runs only through the
        // permission check's callback.
        PermissionUtils.checkPermissionInRun(view as DiagnosisActivity, microphonePermissions) { startTest() }
    }


    /**
     * Sets mode back to normal and speakerphone off on both outcomes, even when enableSpeakerphone
     * changed nothing; a RuntimeException here is logged and not rethrown.
     */
    fun stopAudio() {
        audioLevelMonitor?.stop()
        try {
            with(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager) {
                mode = AudioManager.MODE_NORMAL
                isSpeakerphoneOn = false
            }
        } catch (ex: RuntimeException) {
            Logger.log("Error in stopping the audio")
        }
    }
}
