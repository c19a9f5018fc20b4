/*
 * Runs the flash check for feature 33: after a three-second countdown the flash blinks a random
 * number of times from one to five, and the user's count is then compared with it. Instruction
 * changes go through the feature's instruction id followed by the view's progress call. The
 * countdown's end calls startBlinking, and a delayed runnable ends the blinking phase and hides
 * the feature once the blinks should be done. setFlashLevel takes the answer, while toggleFlash
 * stops the flash, pending runnables and the countdown, with the stopped flag keeping a late
 * runnable from acting.
 */
package diagnosis.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;

import logging.Logger;

import java.security.SecureRandom;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.FlashFeaturePresenter;

import app.diagnosis.tests.StringIds;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.FlashLightManager;

public class FlashlightFeature extends FlashFeaturePresenter {

    private final DiagnosisView callback;
    private FlashLightManager flashLight;
    private final Context context;
    private boolean stopped;

    private DiagnosisFeature feature;
    private CountDownTimer timer;
    private int targetBlinks;

    private Handler handler;
    private Runnable blinkRunnable;
    private Runnable stopRunnable;

    public FlashlightFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter features, AlrelioPref prefs) {
        super(callback, feature, features, prefs, context);
        this.context = context;
        this.feature = feature;
        this.callback = callback;
        flashLight =  new FlashLightManager(context);
        stopped = false;
        handler = new Handler();
    }

    private BottomSheetInfo createInfo()
    {
        BottomSheetInfo input = new BottomSheetInfo();
        // This sheet carries id 422 although setFlashLevel shows it under feature 33.
        input.setId(422);
        input.setTitle(context.getString(StringIds.wrongAnswerTitle));
        input.setDescription(context.getString(StringIds.wrongAnswerDescription));

        input.setBtnLeftText(context.getString(StringIds.sheetLeftButton));
        input.setBtnRightText(context.getString(StringIds.wrongAnswerRightButton));

        return input;
    }

    private void skipFlashCheck() {

        // toggleFlash sets stopped, so a run of this step after the check was stopped does
        // nothing.
        if (!stopped) {

            feature.setInstructionId(StringIds.flashCountInstruction);
            callback.updateProgress(2);
            callback.hideFeature(33);

            // Turns the flash off and marks the check stopped once the count question is up.
            toggleFlash();
        }
    }

    @Override
    public void start() {

        // When unavailable, the result is reported under id 33 with status -1.
        if (!isSupported()) {
            if (flashLight != null) {
                flashLight.cancel();
            }

            if (callback != null) {
                feature.setStatus(-1);
                callback.setFeatureState(33, true);
            }

            return;
        }

        feature.setInstructionId(StringIds.flashGetReadyInstruction);
        callback.updateProgress(2);

        // Re-arms the stop guard so a check started again after toggleFlash can run its delayed
        // end step.
        stopped = false;

        // Counts down before the flash starts blinking
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.debug("MILLIS: " + millisUntilFinished);
                // With a 3000 ms countdown and 1000 ms interval, a tick near 1900 ms remaining
                // sets the middle instruction; a tick near 900 ms passes both checks, and the
                // final instruction is set second, so it is the one shown.
                if (millisUntilFinished < 2000) {
                    feature.setInstructionId(StringIds.flashCountdownMiddleInstruction);
                    callback.updateProgress(2);
                }
                if (millisUntilFinished < 1000) {
                    feature.setInstructionId(StringIds.flashCountdownFinalInstruction);
                    callback.updateProgress(2);
                }
            }

            @Override
            public void onFinish() {
                // Clears the instruction with id 0 before the flash starts.
                feature.setInstructionId(0);
                callback.updateProgress(2);
                startBlinking();
            }

        }.start();

    }

    @Override
    public void setFlashLevel(int id) {
        // Compares the answer with the count from startBlinking; with a target of 3 only 3 passes,
        // and any other answer shows the wrong-answer sheet.
        if (id == targetBlinks) {
            feature.setStatus(1);
            callback.setFeatureState(33, true);
        } else {
            callback.showBottomSheet(33, createInfo());
        }
    }

    @Override
    public void toggleFlash()
    {
        Logger.debug("stopFlashlightOnSkip");
        // Set first so a skipFlashCheck that is still pending finds the check stopped.
        stopped = true;
        if (flashLight != null) {
            flashLight.cancel();
            if (handler != null && blinkRunnable != null && stopRunnable != null) {
                handler.removeCallbacks(blinkRunnable);
                handler.removeCallbacks(stopRunnable);
            }
        }
        // Nulling the timer after the cancel lets a repeated call skip it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void startBlinking() {
        SecureRandom ran = new SecureRandom();

        // nextInt(5) gives 0 to 4, so the target is 1 to 5 blinks.
        targetBlinks = ran.nextInt(5) + 1;

        blinkRunnable = this::blink;
        handler.post(blinkRunnable);

        // The end step waits as long as FlashLightManager gives for that many blinks, so the count
        // question follows the blinking.
        int stopOffset = flashLight.getCompletionDurationForBlinks(targetBlinks);

        stopRunnable = this::skipFlashCheck;
        handler.postDelayed(stopRunnable, stopOffset);
    }

    private void blink() {
        flashLight.blinkNTimes(targetBlinks);
    }

    @Override
    public boolean isSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

}
