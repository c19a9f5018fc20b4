/*
 * Runs the headphone check as a diagnosis feature. start arms a CountDownTimer that polls
 * isDetected, which scans the AudioManager output devices for a wired headset or headphones. A
 * detection sets the feature's status and event to 1 and reports it to the view with 35; running
 * out of time opens a confirmation bottom sheet under the same 35 instead. release cancels the
 * timer and is called at the top of start, so a restart never leaves two timers polling.
 */
package tests;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.CountDownTimer;

import diagnosis.presenter.DiagnosisFeatureBase;
import diagnosis.presenter.DiagnosisView;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;

/**
 * The headphone test: it waits a while for headphones to be plugged into the jack. Once they are,
 * the test passes; if none come, the user is asked whether they tried, and isDetected() tells the
 * screen whether headphones are in when the user answers.
 */
public class SoundFeaturePresenter extends DiagnosisFeatureBase {
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    private final Context context;
    private final AudioManager audioManager;
    /**
     * Only the timer from the latest start; null before start and after release.
     */
    private CountDownTimer timer;

    public SoundFeaturePresenter(DiagnosisView callback, DiagnosisFeature feature, Context context,
                                 DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        super(callback, feature, parameter, pref, context);
        this.callback = callback;
        this.feature = feature;
        this.context = context;
        // getSystemService can return null here, which isDetected treats as no headphones.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Whether wired headphones (or a wired headset) are plugged in now. */
    public boolean isDetected() {
        if (audioManager == null) {
            return false;
        }
        // Only TYPE_WIRED_HEADPHONES and TYPE_WIRED_HEADSET count, so Bluetooth or USB outputs
        // give false.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        release();
        // Checks every 200 ms for 12 s; the first detection ends the test as passed.
        timer = new CountDownTimer(12000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDetected()) {
                    // Cancelling from inside onTick stops later ticks and onFinish, so the pass is
                    // reported once and no sheet follows it.
                    cancel();
                    feature.setStatus(1);
                    feature.setEvent(new StatusEvent(1, null, null));
                    callback.setFeatureState(35, true);
                }
            }

            @Override
            public void onFinish() {
                // Reached only after the full 12 s with no tick seeing headphones.
                callback.showBottomSheet(35, BottomSheetUtilsKt.getHeadPhonenfirmationSheetInfo(context, 35));
            }
        };
        timer.start();
    }

    /**
     * A second call finds timer null and does nothing.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
