/*
 * Runs a timed screen-brightness sweep and then shows a result sheet. showBottomSheet switches
 * automatic brightness to manual when needed and saves the current brightness. It then starts a
 * 5-second CountDownTimer that ticks every 500 ms, dropping brightness to 0 once and then raising
 * it in steps of 25 up to 255. onFinish writes back the saved brightness and mode and hands
 * buildFinishSheet's sheet to the view. The timer, the saved values and the mode flag are fields
 * shared by these callbacks and by restoreBrightness, which can cut the sweep short.
 */
package diagnosis.features;

import android.content.Context;
import android.os.CountDownTimer;
import android.provider.Settings;

import logging.Logger;

import app.diagnosis.tests.StringIds;
import diagnosis.presenter.BottomSheetFeaturePresenter;
import diagnosis.presenter.DiagnosisView;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

/**
 * Feature to check screen brightness control.
 */
public class BrightnessFeature extends BottomSheetFeaturePresenter {
    private final Context context;
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    /**
     * Mode to put back at the end: 1 for automatic, 0 for manual, the only two values
     * setBrightnessMode acts on.
     */
    private int brightnessMode = 1;
    private CountDownTimer timer;
    private int originalBrightness;
    private int currentBrightness;

    public BrightnessFeature(DiagnosisView callback, DiagnosisFeature data, Context context,
                             DiagnosisFeatureParameter param, AlrelioPref pref) {
        super(callback, data, param, pref, context);

        this.context = context;
        this.callback = callback;
        this.feature = data;
        // First snapshot, with 0 as the fallback; showBottomSheet reads it again just before the
        // sweep, so that later value is the one restored.
        originalBrightness = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,0);
    }

    /**
     * Returns 1 (automatic) when the setting can't be read, so a failed read is treated as
     * automatic and switched to manual for the test.
     */
    private int readBrightnessMode() {
        int brightnessMode = 1;
        try {
            brightnessMode = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Logger.logWithTag("tag", e.toString());
        }
        return brightnessMode;
    }


    /**
     * Writes nothing and throws nothing when the app lacks permission to modify system settings,
     * so the sweep then leaves brightness unchanged.
     */
    private void setBrightness(int brightness) {
        Logger.log("brightness " + brightness);
        Logger.log("setBrightness: M");
        if (Settings.System.canWrite(context)) {
            Logger.log("setBrightness: CAN WRITE");
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    /**
     * Only 0 and 1 change anything; any other value, or missing write permission, leaves the mode
     * as it is.
     */
    private void setBrightnessMode(int mode) {
        Logger.log("setBrightness: M");

        if (Settings.System.canWrite(context)) {
            if (mode == 0) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            if (mode == 1) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        }
    }

    @Override
    public BottomSheetInfo getBottomSheetInfo() {
        BottomSheetInfo info = new BottomSheetInfo();

        info.setId(10013);
        info.setTitle(context.getString(StringIds.brightnessTitle));
        info.setDescription(context.getString(StringIds.brightnessDescription));
        info.setBtnRightText(context.getString(StringIds.brightnessRightButton));
        info.setBtnLeftText(context.getString(StringIds.brightnessLeftButton));
        return info;
    }

    @Override
    public void showBottomSheet() {

        brightnessMode = readBrightnessMode();
        Logger.log("brightnessmode " + brightnessMode);
        // Automatic mode would override the values the timer writes, so it is switched to manual
        // for the sweep; any other reading is stored as 0 so that onFinish restores manual.
        if (brightnessMode == 1) {
            setBrightnessMode(0);
        } else {
            brightnessMode = 0;
        }
        originalBrightness = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,0);
        Logger.log("initialBrightness " + originalBrightness);
        currentBrightness = originalBrightness;
        timer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division gives 9 only while 4500 ≤ millisUntilFinished < 5000, so the
                // first tick sets brightness to 0; each later tick adds 25 (0, 25, 50, …), capped
                // at 255.
                int count = (int) (millisUntilFinished / 500);
                Logger.log("Turn " + count);
                if (count == 9) {
                    currentBrightness = 0;

                    setBrightness(currentBrightness);
                } else {
                    if (currentBrightness > 255) {
                        currentBrightness = 255;
                    } else {
                        currentBrightness = currentBrightness + 25;
                        if (currentBrightness > 255) {
                            currentBrightness = 255;
                        }
                        setBrightness(currentBrightness);

                    }
                }

            }

            @Override
            public void onFinish() {

                // Puts back the saved brightness and then the saved mode before result sheet 24 is
                // shown.
                restoreBrightness();
                setBrightnessMode(brightnessMode);
                callback.showBottomSheet(24, buildFinishSheet());
            }
        }.start();

    }

    /**
     * Result sheet with id 24, the same id onFinish passes to callback.showBottomSheet.
     */
    public BottomSheetInfo buildFinishSheet() {
        BottomSheetInfo info = new BottomSheetInfo();

        info.setId(24);
        info.setTitle(context.getString(StringIds.brightnessResultTitle));
        info.setBtnRightText(context.getString(StringIds.resultRightButton));
        info.setBtnLeftText(context.getString(StringIds.resultLeftButton));
        return info;
    }

    /**
     * Cancels a running sweep and writes back originalBrightness; the brightness mode is left
     * alone, since only onFinish restores it.
     */
    public void restoreBrightness() {
        if (timer != null) {
            timer.cancel();
        }
        setBrightness(originalBrightness);
    }

}
