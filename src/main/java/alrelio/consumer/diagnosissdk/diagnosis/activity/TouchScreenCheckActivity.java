/*
 * Two pieces are kept in step: the countdown and the bottom sheet. restartFeedbackTimer only runs
 * while dialog is null, and every sheet button clears dialog before acting. The grid reads the
 * static mainCountdownSeconds and is redrawn on each tick. The result returns as RESULT_OK with an
 * int "status" extra. Pause cancels the timer and resume restarts it at full length, so leaving
 * the screen resets the countdown.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import app.databinding.TouchScreenCheckActivityBinding;
import app.diagnosis.views.TouchScreenView;
import app.resources.LayoutIds;
import diagnosis.ui.BaseDiagnosisActivity;

/**
 * The touch screen test: the whole screen is a grid (TouchScreenView) whose cells the user wipes
 * over; every cell touched passes the test (status 1). Each new cell restarts the countdown; when
 * it runs out, a sheet offers another try or gives up (status 2). Back asks whether to quit
 * (status 0).
 */
public class TouchScreenCheckActivity extends BaseDiagnosisActivity<TouchScreenCheckActivityBinding> {

    /** Seconds left in the countdown, drawn by the grid. */
    public static long mainCountdownSeconds = 0;
    /**
     * 15 * 1000L gives 15000 ms of countdown, ticking every 1000 ms.
     */
    private static final int COUNTDOWN_SECONDS = 15;
    /**
     * Fixed column count; the row count is worked out from the screen's shape in onCreate.
     */
    private static final int COLUMNS = 5;

    private TouchScreenView touchScreenView;
    private CountDownTimer countDownTimer;
    private Dialog dialog;
    private DiagnosisFeatureParameter featureParameter;

    public static Intent createIntent(Context context, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, TouchScreenCheckActivity.class);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        // Always RESULT_OK, even when the user quits; only the status extra tells the outcomes
        // apart.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");

        // Gets the launching intent, so it can read the same extras.
        touchScreenView = new TouchScreenView(this, getIntent());
        // The grid takes the whole screen; rows follow the screen's shape, odd so the pattern of
        // cells needing no touch is the same at both ends.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: 1080 x 2340 pixels gives 5 * 2340 / 1080 = 10.83, cut to 10, then raised to 11
        // because it is even.
        int rows = (int) ((float) COLUMNS * metrics.heightPixels / metrics.widthPixels);
        touchScreenView.setNumColumns(COLUMNS);
        touchScreenView.setNumRows(rows % 2 == 0 ? rows + 1 : rows);
        setContentView(touchScreenView);

        // Made once and reused: cancel and then start on the same CountDownTimer runs it again
        // from the full 15 seconds.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down; invalidate makes the grid redraw with the new
                // number.
                mainCountdownSeconds = millisUntilFinished / 1000;
                touchScreenView.invalidate();
            }

            @Override
            public void onFinish() {
                mainCountdownSeconds = 0;
                touchScreenView.invalidate();
                // The retry sheet opens when time runs out; showSheet drops the request if a sheet
                // is already showing.
                showRetrySheet();
            }
        };
        restartFeedbackTimer();
    }

    /**
     * A new cell was touched: the user gets the full countdown again.
     */
    public void restartFeedbackTimer() {
        // No restart before the timer exists or while a sheet is open, so touches, resumes and
        // sheet buttons cannot start it behind a sheet.
        if (countDownTimer != null && dialog == null) {
            countDownTimer.cancel();
            // Set before start, so the grid shows the full count even before the first tick.
            mainCountdownSeconds = COUNTDOWN_SECONDS;
            countDownTimer.start();
        }
    }

    private void showRetrySheet() {
        showSheet(BottomSheetUtilsKt.getTouchScreenSettingSheetInfo(this, 21), new StickyBottomSheetDialog.StickyBottomSheetCallback() {
            @Override
            public void onClickLeft(Object o) {
                dialog = null;
                finishWithStatus(2);
            }

            @Override
            public void onClickRight(Object o) {
                // dialog is cleared first because restartFeedbackTimer refuses to run while it is
                // set.
                dialog = null;
                restartFeedbackTimer();
            }
        });
    }

    private void showSheet(alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo info,
                           StickyBottomSheetDialog.StickyBottomSheetCallback callback) {
        // Only one sheet at a time; a second request made while one is showing is dropped, along
        // with its callbacks.
        if (dialog == null) {
            dialog = BottomSheetUtilsKt.getStickyBottomsheet(this, null, info, false, callback, featureParameter);
            // Not cancelable, so neither back nor an outside tap closes it; dialog is cleared only
            // through a button callback.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // While a sheet is showing, back is ignored. super.onBackPressed is never called, so back
        // never closes the screen directly.
        if (dialog != null) {
            return;
        }
        // Stops the countdown, so its end cannot fire while the quit sheet is up.
        countDownTimer.cancel();
        showSheet(BottomSheetUtilsKt.getQuitSheetInfo(this, 21), new StickyBottomSheetDialog.StickyBottomSheetCallback() {
            @Override
            public void onClickLeft(Object o) {
                dialog = null;
                finishWithStatus(0);
            }

            @Override
            public void onClickRight(Object o) {
                dialog = null;
                restartFeedbackTimer();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume restarts the timer from full length, so a paused test gets its full time back;
        // if a sheet is showing, the guard keeps the timer stopped.
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartFeedbackTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback reaches the destroyed activity and opens a
        // sheet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Dismissed so the sheet's window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent injectorComponent) {
        injectorComponent.injectDependencies(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.servActivityTouchScreenCheck;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected boolean shouldKeepDeviceFolded() {
        // False when no parameters were passed, and before onCreate has read them.
        return featureParameter != null && featureParameter.isFirstSetOfFoldTests();
    }
}
