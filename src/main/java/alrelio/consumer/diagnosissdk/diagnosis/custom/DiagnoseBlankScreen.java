/*
 * Full-screen check that runs a 10-second countdown, repaints the root layout's background at set
 * seconds, and returns RESULT_OK once the countdown ends. On a device whose "IsFoldable"
 * preference is true, the countdown starts only when the base class reports a valid fold state,
 * and an invalid fold state cancels it. Otherwise onCreate starts the countdown right away. Back
 * presses are ignored, so the activity ends only through the timer or through restartCountdown
 * when no timer exists.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.databinding.DiagnoseBlankScreenBinding;
import app.diagnosis.tests.ColorRes;
import app.resources.LayoutIds;
import app.diagnosis.tests.ViewIds;

import logging.Logger;

import diagnosis.ui.BaseDiagnosisActivity;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class DiagnoseBlankScreen extends BaseDiagnosisActivity<DiagnoseBlankScreenBinding> {
    // Color resource currently shown as the screen background
    private final int[] colorRes = new int[]{ColorRes.colorInitial};
    private CountDownTimer countDownTimer;
    private DiagnosisFeatureParameter featureParameter;

    public static Intent createIntent(Context context, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, DiagnoseBlankScreen.class);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    /**
     * When there is no intent, featureParameter stays null, and shouldKeepDeviceFolded then
     * returns false.
     */
    private void readFeatureParameter() {
        if (getIntent() != null) {
            featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        }
    }

    /**
     * Calling cancel and then start makes the countdown run the full 10 seconds again instead of
     * resuming. If the timer has not been built yet, the activity ends with RESULT_CANCELED.
     */
    private void restartCountdown() {
        colorRes[0] = ColorRes.colorInitial;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    protected void handleInvalidFoldState(boolean isDeviceUnFolded) {
        super.handleInvalidFoldState(isDeviceUnFolded);
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void handleValidFoldState() {
        super.handleValidFoldState();

        restartCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        readFeatureParameter();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.diagnoseBlankScreen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        int delayInMilli = 10000;
        int intervalInMilli = 1000;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(ViewIds.rootLayout);
        Context context = this;
        // onTick gets the remaining milliseconds about once a second. Integer division turns them
        // into whole seconds: 8400 ms gives 8, which selects colorTick8. Odd seconds, such as the
        // first tick near 9999 ms, hit the default branch and repaint the current color.
        countDownTimer = new CountDownTimer(delayInMilli, intervalInMilli) {
            public void onTick(long l) {
                Logger.info("Time " + l);
                int seconds = (int) (l / 1000);
                switch (seconds) {

                    case 8:
                        colorRes[0] = ColorRes.colorTick8;
                        break;
                    case 6:
                        colorRes[0] = ColorRes.colorTick6;
                        break;
                    case 4:
                        colorRes[0] = ColorRes.colorTick4;
                        break;
                    case 2:
                        colorRes[0] = ColorRes.colorTick2;
                        break;
                    default:
                        break;
                }
                relativeLayout.setBackgroundColor(ContextCompat.getColor(context, colorRes[0]));
            }

            // Runs after about 10 seconds without a cancel, and reports success with an empty
            // result intent.
            public void onFinish() {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
        // On foldables the countdown waits for handleValidFoldState, which calls restartCountdown.
        if (alrelioPref.getBoolean("IsFoldable")) {
            observeFoldState();
        } else {
            restartCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is resumed; onResume sets the flag again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Left empty so the back button cannot end the test early.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent injector) {
        injector.injectDependencies(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.diagnoseBlankScreen;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected boolean shouldKeepDeviceFolded() {
        // Any missing parameter means the device does not have to stay folded.
        return featureParameter != null && featureParameter.isFirstSetOfFoldTests();
    }
}
