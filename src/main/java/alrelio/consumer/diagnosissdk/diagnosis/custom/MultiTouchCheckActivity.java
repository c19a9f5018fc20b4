/*
 * Runs a series of multi-touch rounds: always a two-finger round, plus three- and four-finger
 * rounds on tablets. Each round sets the circle count on MultiTouchCircleView and starts an
 * 11-second timer. The timer publishes the seconds left through the static remainingSeconds, which
 * the view draws. When the view finds every circle covered, it calls completeCurrentTest, which
 * marks the round passed and moves to the next one. A timeout shows a retry sheet and back shows a
 * skip sheet. Every result is RESULT_OK with a "status" extra: 1 when all rounds pass, 2 when the
 * user gives up after a timeout, 0 when they skip.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.databinding.MultiTouchCheckActivityBinding;
import app.resources.LayoutIds;

import logging.Logger;

import diagnosis.ui.BaseDiagnosisActivity;

import java.util.ArrayList;
import java.util.Iterator;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;

public class MultiTouchCheckActivity extends BaseDiagnosisActivity<MultiTouchCheckActivityBinding> {
    private final String TAG = "MultiTouchCheckActivity";
    // Seconds left in the current round, drawn by the circle view
    static long remainingSeconds = 0;
    private CountDownTimer countDownTimer;
    private MultiTouchCircleView circleView;
    private ArrayList<MultiTouchTest> tests;
    private MultiTouchTest currentTest;
    private Dialog dialog;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Makes onResume skip the first resume, because onCreate has already started the first round
     * or the fold observation.
     */
    private boolean isFirstResume;

    public static Intent createIntent(Context context, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, MultiTouchCheckActivity.class);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    /**
     * The result code is always RESULT_OK; the outcome is carried only in the "status" extra.
     */
    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The dialog null check keeps a second sheet from stacking on one that is already shown. Left
     * gives up with status 2; right retries the first round that has not passed. Both clear dialog
     * so onResume and back can act again.
     */
    private void showRetrySheet() {
        if (dialog == null) {
            StickyBottomSheetDialog.StickyBottomSheetCallback callback = new StickyBottomSheetDialog.StickyBottomSheetCallback() {
                @Override
                public void onClickLeft(Object o) {
                    finishWithStatus(2);
                    dialog = null;
                }

                @Override
                public void onClickRight(Object o) {
                    startNextTest();
                    dialog = null;
                }
            };
            showStickySheet(BottomSheetUtilsKt.getMultiTouchSheet(getBaseContext(), 22), callback);
        }
    }

    private void showStickySheet(BottomSheetInfo bottomSheetInfo, StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        // If the helper returns null, nothing is shown and dialog stays null, so later retry or
        // back calls will try again.
        dialog = BottomSheetUtilsKt.getStickyBottomsheet(this, null, bottomSheetInfo, false, stickyBottomSheetCallback, featureParameter);
        if (dialog != null) {
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    private void showSkipConfirmSheet(BottomSheetInfo bottomSheetInfo, StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        dialog = BottomSheetUtilsKt.getStickyBottomsheet(this, null, bottomSheetInfo, false, stickyBottomSheetCallback, featureParameter);
        if (dialog != null) {
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    /**
     * Picks the first test in list order that has not passed, so a tablet whose two-finger round
     * passed goes on to the three-finger round. When none is left, the activity finishes with
     * status 1. Calling start again restarts the full 11 seconds, and remainingSeconds shows 12
     * until the first tick overwrites it.
     */
    private void startNextTest() {
        currentTest = null;
        Iterator<MultiTouchTest> it = tests.iterator();
        while (it.hasNext()) {
            MultiTouchTest next = it.next();
            if (next != null && !next.isPassed()) {
                currentTest = next;
                break;
            }
        }
        if (currentTest == null) {
            finishWithStatus(1);
        } else {
            if (circleView != null) {
                circleView.setCircleCount(currentTest.getPointerCount());
                circleView.invalidate();
            }
            if (countDownTimer != null) {
                countDownTimer.start();
                remainingSeconds = 12;
            }
        }
    }

    /**
     * Reached from the circle view through runOnUiThread. Cancelling first keeps the old round's
     * timer from firing onFinish and opening the retry sheet after the round has passed.
     */
    public void completeCurrentTest() {
        Logger.log(TAG, "onCompleteTest: ");
        countDownTimer.cancel();
        if (currentTest != null) {
            currentTest.setPassed(true);
            startNextTest();
        }
    }

    @Override
    protected void handleInvalidFoldState(boolean isDeviceUnFolded) {
        super.handleInvalidFoldState(isDeviceUnFolded);
        // Resets the displayed count, stops the timer and dismisses any open sheet, so the next
        // valid fold state can restart cleanly through startNextTest.
        remainingSeconds = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    protected void handleValidFoldState() {
        super.handleValidFoldState();

        startNextTest();
    }

    @Override
    public void onBackPressed() {
        // While a sheet is open, back does nothing.
        if (dialog != null) {
            return;
        }
        // The timer stops while the skip sheet is open. Choosing right restarts the round with
        // full time through startNextTest, not from where it paused.
        if (countDownTimer != null) countDownTimer.cancel();
        StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback = new StickyBottomSheetDialog.StickyBottomSheetCallback() {
            @Override
            public void onClickLeft(Object o) {
                dialog = null;
                finishWithStatus(0);
            }

            @Override
            public void onClickRight(Object o) {
                dialog = null;
                startNextTest();
            }
        };
        showSkipConfirmSheet(BottomSheetUtilsKt.getSkipMultiTouchSheet(getApplicationContext(), 22), stickyBottomSheetCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate: ");

        setContentView(getLayoutId());

        if (getIntent() != null) {
            featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        }

        isFirstResume = true;
        remainingSeconds = 12;
        currentTest = null;

        // The order of the list sets the order of the rounds: two pointers first, then three and
        // four.
        ArrayList<MultiTouchTest> arrayList = new ArrayList<>();
        tests = arrayList;
        arrayList.add(new MultiTouchTest(2, false));

        if (ActivityUtilsKt.isOnTablet(this)) {
            tests.add(new MultiTouchTest(3, false));
            tests.add(new MultiTouchTest(4, false));
        }

        // The circle view replaces the layout set just above. It starts with no circles, because
        // startNextTest sets the real count.
        circleView = new MultiTouchCircleView(this, this);
        circleView.setCircleCount(0);
        setContentView(circleView);

        // With 11000 ms and a 1000 ms interval, the first tick reports about 10 seconds and later
        // ticks count down toward 0.
        int delayInMilli = 11000;
        int intervalInMilli = 1000;
        countDownTimer = new CountDownTimer(delayInMilli, intervalInMilli) {
            public void onTick(long j) {
                remainingSeconds = j / 1000;
                Logger.log(TAG, "onTick: " + remainingSeconds);
                circleView.invalidate();
            }

            // When time runs out, the display shows 0 and the user gets the choice of retry or
            // give up.
            public void onFinish() {
                remainingSeconds = 0;
                circleView.invalidate();
                countDownTimer.cancel();
                showRetrySheet();
                Logger.log(TAG, "onFinish: show BottomSheet");
            }
        };

        // On foldables the first round waits for handleValidFoldState, which calls startNextTest.
        if (alrelioPref.getBoolean("IsFoldable")) {
            observeFoldState();
        } else {
            startNextTest();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and cleared, and any open sheet is dismissed, so neither can call
        // back into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        Logger.log(TAG, "onDestroy: Test done for both");
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause: ");
        // Time does not run while the activity is paused. onResume starts the round again from
        // full time unless a sheet is open.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume: ");

        // The first resume follows onCreate, which has already started the round, so it is skipped
        // to avoid a second start.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (dialog == null) {
            startNextTest();
        }
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent injector) {
        injector.injectDependencies(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.multiTouchCheck;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected boolean shouldKeepDeviceFolded() {
        return featureParameter != null && featureParameter.isFirstSetOfFoldTests();
    }
}
