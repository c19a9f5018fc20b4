/*
 * Waits for a volume-button confirmation. runTest starts an 8000 ms timer; if playSound or
 * stopSound sets cancelled before it fires, the timer ends silently, and otherwise it asks the
 * view to show the confirmation bottom sheet with id 30. stopSound marks the feature as passed and
 * reports state 30 as true.
 */
package diagnosis.features;

import android.content.Context;
import android.os.Handler;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.SpeakerFeaturePresenter;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;

public class VolumeButtonFeature extends SpeakerFeaturePresenter {
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    private Context context;
    private DiagnosisFeatureParameter parameter;
    private Handler handler = null;
    private Runnable timeoutTask;
    private boolean cancelled = false;

    public VolumeButtonFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        super(callback, feature, parameter, pref, context);
        this.callback = callback;
        this.feature = feature;
        this.context = context;
        this.parameter = parameter;
    }

    private void onTimeout() {

        // Both branches remove the task, but only an uncancelled timeout shows the sheet.
        if (cancelled) {
            handler.removeCallbacks(timeoutTask);
        } else {
            handler.removeCallbacks(timeoutTask);
            callback.showBottomSheet(30, BottomSheetUtilsKt.getVolumeButtonConfirmationSheetInfo(context, 30, parameter.isMedion()));
        }

    }

    @Override
    public void runTest() {
        // A repeated runTest cancels the previous timer first, so only the latest one can show the
        // sheet.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // new Handler() binds to the calling thread's Looper, so runTest must run on a thread that
        // has one.
        handler = new Handler();
        timeoutTask = () -> onTimeout();
        cancelled = false;
        handler.postDelayed(timeoutTask, 8000);
    }

    @Override
    public void stopSound() {
        // playSound is called only to set cancelled, so the pending timeout does not show the
        // sheet after a pass.
        playSound();
        feature.setStatus(1);
        callback.setFeatureState(30, true);
    }

    @Override
    public void playSound() {
        cancelled = true;
    }
}
