/*
 * Runs a list of device diagnosis tests one after another, shows each as an item in a scrolling
 * list, and posts the combined results once every item has a status. proceedToNextTest drives the
 * run: it records timing and analytics for the item just left, advances currentIndex, gets a
 * presenter for the next feature from DiagnosisTestFactory, and starts it or waits according to
 * the feature id. User input arrives through onTestTap, the bottom-sheet buttons, volume keys and
 * activity results, and nearly all of it ends in finishCurrentTest or showFeatureError, which both
 * lead back to proceedToNextTest. When the index passes the end, compileResults merges the side
 * features and hands the results to the presenter. resetState and the fold-state handlers restart
 * the run from the first item.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;

import app.databinding.CodeInputFeatureBinding;
import app.databinding.DiagnosisFeatureBinding;
import databinding.FeatureBinding;
import app.databinding.OrderDetailsBaseBinding;
import app.databinding.ScrollListBinding;

import res.AnimIds;
import res.ArrayIds;
import app.diagnosis.tests.ColorRes;
import app.diagnosis.tests.DiagnosisTestType;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;

import diagnosis.presenter.ProgressFeaturePresenter;
import diagnosis.presenter.BottomSheetFeaturePresenter;
import diagnosis.presenter.ButtonFeaturePresenter;
import diagnosis.presenter.ChargingFeaturePresenter;
import diagnosis.presenter.SensorFeaturePresenter;
import diagnosis.presenter.DiagnosisFeatureBase;
import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.FlashFeaturePresenter;
import diagnosis.presenter.BluetoothFeaturePresenter;
import diagnosis.presenter.InfoFeaturePresenter;
import diagnosis.presenter.StatusFeaturePresenter;
import diagnosis.presenter.VibrationFeaturePresenter;
import diagnosis.presenter.ToneFeaturePresenter;
import tests.SoundFeaturePresenter;
import diagnosis.presenter.SpeakerFeaturePresenter;
import diagnosis.presenter.MicFeaturePresenter;
import diagnosis.presenter.TextToSpeechFeaturePresenter;
import diagnosis.presenter.ScreenFeaturePresenter;

import diagnosis.ui.BaseDiagnosisActivity;

import diagnosis.ui2.CodeInputFeatureViewHolder;
import diagnosis.ui2.InteractiveFeatureViewHolder;
import diagnosis.ui2.DiagnosisFeatureViewHolder;
import viewholder.DiagnosisGroupViewHolder;

import diagnosis.features.DiagnosisPresenter;

import logging.Logger;

import io.reactivex.rxjava3.core.Flowable;

import callbacks.DiagnosisCallback;

import factory.DiagnosisTestFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.common.adapters.ItemEncapsulator;
import alrelio.base.sdk.common.adapters.genericadapters.GenericAdapterBuilder;
import alrelio.base.sdk.common.adapters.genericadapters.GenericRecyclerViewAdapter;
import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.PermissionUtils;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.analytics.DiagAnalyticsUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen;
import alrelio.consumer.diagnosissdk.diagnosis.custom.MultiTouchCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.exception.TypeNotSupportedException;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * One instance plays several roles at once: the presenter's view, the list's view-holder factory,
 * the listener for bottom-sheet buttons, the callback for test events, and the text-to-speech init
 * listener. Presenters, sheets and list items therefore all call back into the same fields, above
 * all currentFeature and currentTest. Those fields must point at the running test whenever such a
 * callback arrives.
 */
public class DiagnosisActivity extends BaseDiagnosisActivity<ScrollListBinding> implements DiagnosisView, GenericAdapterBuilder.GetViewHolder, StickyBottomSheetDialog.StickyBottomSheetCallback, DiagnosisCallback, TextToSpeech.OnInitListener {

    /**
     * This field is static and read in onClickRight for tag 421 to choose the tone level: when
     * false, tone 3 is played, and when true, tone 2.
     */
    public static boolean useFrontCamera;
    private static int activeInstances;
    GenericRecyclerViewAdapter adapter;
    /**
     * While true, proceedToNextTest returns at once, so no test starts or advances. initView sets
     * it on foldable devices and handleInvalidFoldState sets it when the fold state becomes
     * invalid. resumeAfterFoldValid clears it and restarts the run.
     */
    boolean foldStopped = false;
    /**
     * Holds the result payload. compileResults fills it through diagnosisResultsBuilder, and
     * sendDiagnosisResults posts it.
     */
    HashMap<String, Object> resultsMap = new HashMap<>();
    DiagnosisPresenter presenter;
    ArrayList<ItemEncapsulator> itemEncapsulators;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * Position of the current test in features. resetState sets it to -1, so the first
     * proceedToNextTest moves it to 0. addAudioTestsToList and onResume step it back by one so
     * that the next increment lands on the intended item.
     */
    private int currentIndex;
    /**
     * resetState replaces this list with an empty one. showFeatureList and compileResults fill it,
     * and openResultActivity passes it to the result screen.
     */
    private ArrayList<DiagnosisFeature> resultFeatures;
    private DiagnosisFeature currentFeature;
    /**
     * The order in which tests run. initView may rebuild it without the audio tests, and
     * addAudioTestsToList appends them back later.
     */
    private ArrayList<DiagnosisFeature> features;
    /**
     * Audio tests taken from the intent list before initView rebuilds features. They are added
     * back by addAudioTestsToList and copied into the results by compileResults.
     */
    private ArrayList<DiagnosisFeature> audioFeatures;
    private int diagnosisType;
    private DiagnosisFeatureParameter parameter;
    /**
     * Maps feature id to feature, in insertion order. compileResults walks it to list the results,
     * so its order decides the result order. A second feature with an id already present replaces
     * the first one.
     */
    private LinkedHashMap<Integer, DiagnosisFeature> featureMap;
    private DiagnosisTestFactory featureHandlerFactory;
    /**
     * Presenter for currentFeature, built by the factory in proceedToNextTest. It may be null,
     * either because the factory returned none or because clearCurrentTest ran between two tests.
     * Every call on it is guarded by an instanceof or null check, except a few casts in onTestTap
     * and onClickRight.
     */
    private DiagnosisFeatureBase currentTest;
    /**
     * Built while test 14 runs and filled by updateTouchStatus. compileResults adds it to the
     * results unless parameter.isGlyde() is true.
     */
    private DiagnosisFeature chargingFeature;
    /**
     * Volume-key sequence flags read by dispatchKeyEvent: keyUpDone is set after two volume-up
     * presses and keyDownDone after two volume-down presses. resetState clears both.
     */
    private boolean keyUpDone;
    private boolean keyDownDone;
    private boolean userSelectedDiagnosis;
    private DiagnosisFeature networkInfoFeature;
    /**
     * When true, the next valid fold state first shows the attention screen before resuming.
     * onSaveInstanceState keeps it across recreation and onCreate restores it.
     */
    private Boolean showFoldAttention = false;
    private TextToSpeech textToSpeech;
    private Vibrator vibrator = null;
    private AudioManager audioManager;
    /**
     * testStartTime marks when a test became current. actionStartTime marks the user's last tap on
     * it, because onTestTap resets it. proceedToNextTest turns both into durations in whole
     * seconds.
     */
    private Date testStartTime;
    private Date actionStartTime;
    private DiagnosisFeature lightSensorFeature;
    /**
     * hiddenTestCount is the number of hidden features in the list, computed by resetState.
     * hiddenTestsDone counts the hidden ones passed so far. updateFeatureAfterDelay dismisses the
     * loading dialog once the two are equal.
     */
    private int hiddenTestCount;
    private int hiddenTestsDone;
    private LocationManager locationManager;
    /**
     * All seven launchers are created during construction. Their result handlers are attached
     * later by registerResultCallbacks, and each handler routes a returning screen back to the
     * current test.
     */
    private final CommonActivityResult<Intent, ActivityResult> touchScreenResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> blankScreenResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> multiTouchResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> wifiSettingsResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> bluetoothResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> batteryResultLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> cameraActivityLauncher = CommonActivityResult.registerActivityForResult(this);
    /**
     * Makes the first onResume after onCreate skip the per-test restart logic, because initView
     * has only just started the run.
     */
    private Boolean firstResume = false;
    /**
     * While true, showFeatureError only shows the skip-confirmation sheet 450. Either button of
     * that sheet sets it to false, and nothing in this class sets it back to true, so the
     * confirmation is asked at most once per instance.
     */
    private Boolean skipConfirmEnabled = true;

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityDiagnosis;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Sets the toolbar title, colours and icon, and passes the flavour handle from parameter.
     * parameter must therefore already be read from the intent, which initView ensures by calling
     * readIntentExtras first.
     */
    private void setToolbar(int index) {
        initToolbar(getString(StringIds.diagnosisTitle), ColorRes.toolbarBackground, ColorRes.toolbarForeground, DrawableIds.toolbarIcon, parameter.getFlavourSpecificHandle());
    }

    /**
     * Writes the state onto currentFeature, which must not be null, and refreshes the list on the
     * UI thread.
     */
    @Override
    public void updateProgress(int state) {
        setFeatureState(state, currentFeature);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    /**
     * Keyed by feature id, so it overwrites any feature already stored under the same id.
     */
    private void putFeature(DiagnosisFeature feature) {
        featureMap.put(feature.getId(), feature);
    }

    /**
     * The back key does not leave directly. It shows the quit sheet with tag 10012, whose left
     * button reaches finishDiagnosis(false) in onClickLeft.
     */
    @Override
    public void onBackPressed() {
        showBottomSheet(10012, BottomSheetUtilsKt.getQuitSheetInfo(context, 10012));
    }

    /**
     * False until readIntentExtras has supplied parameter, and afterwards true only during the
     * first set of fold tests.
     */
    @Override
    protected boolean shouldKeepDeviceFolded() {
        return parameter != null && parameter.isFirstSetOfFoldTests();
    }

    /**
     * Stops the running presenter and text-to-speech through releaseTests before the screen
     * closes, so nothing keeps playing, vibrating or sensing after exit.
     */
    private void finishDiagnosis(boolean showDone) {
        if (dialog != null) {
            dialog.dismiss();
        }
        releaseTests();
        // In the Alrelio-diagnose and Glyde flows, a completed run reports status 400 to the host
        // callback and closes the whole task. Any other exit only finishes this screen.
        if (showDone && (parameter.isAlrelioDiagnose() || parameter.isGlyde())) {
            Alrelio.getInstance().getOnCompletionCallback().onComplete(400, "", "", null,
                    Alrelio.getInstance().getExtras(), Alrelio.getInstance().getRequestCode());
            ActivityCompat.finishAffinity(this);
        } else {
            finish();
        }
        // Runs after either finish path. The exit animation becomes "hold" when
        // parameter.isOnePlus() is true.
        overridePendingTransition(AnimIds.hold, parameter.isOnePlus() ? AnimIds.hold : AnimIds.exit);
    }

    /**
     * The state is written immediately on the calling thread, while only the list refresh is
     * posted to the UI thread. Background callbacks can therefore call this safely as far as the
     * view goes.
     */
    private void setFeatureState(final int state, final DiagnosisFeature feature) {
        feature.setDiagnosisStateType(state);
        runOnUiThread(this::notifyAdapter);
    }

    /**
     * Calls one presenter-specific method for each presenter type that may be current, then stops,
     * shuts down and drops the text-to-speech engine, and finally resets the run state. After
     * this, textToSpeech stays null, so onTestTap for ids 17 and 19 no longer binds an engine to
     * its presenter.
     */
    private void releaseTests() {
        if (currentTest instanceof TextToSpeechFeaturePresenter) {
            ((TextToSpeechFeaturePresenter) currentTest).speakDiagnosis();
        }
        if (currentTest instanceof VibrationFeaturePresenter) {
            ((VibrationFeaturePresenter) currentTest).stopVibration();
        }
        if (currentTest instanceof MicFeaturePresenter) {
            ((MicFeaturePresenter) currentTest).testMic();
        }
        if (currentTest instanceof SensorFeaturePresenter) {
            ((SensorFeaturePresenter) currentTest).stopSensor();
        }
        if (currentTest instanceof ButtonFeaturePresenter) {
            ((ButtonFeaturePresenter) currentTest).resetButton();
        }
        if (currentTest instanceof InfoFeaturePresenter) {
            ((InfoFeaturePresenter) currentTest).showInfo();
        }
        if (currentTest instanceof StatusFeaturePresenter) {
            ((StatusFeaturePresenter) currentTest).refreshStatus();
        }
        if (currentTest instanceof SoundFeaturePresenter) {
            ((SoundFeaturePresenter) currentTest).release();
        }
        if (currentTest instanceof FlashFeaturePresenter) {
            ((FlashFeaturePresenter) currentTest).toggleFlash();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // Sets currentIndex to -1 and replaces featureMap with an empty map.
        // handleInvalidFoldState calls buildFeatureMap right after this to fill it again.
        resetState();
    }

    /**
     * The extra keys must match those read in readIntentExtras. If diagnosis_type is missing, it
     * is read back as 1.
     */
    public static Intent createIntent(Context context, ArrayList<DiagnosisFeature> diagnosisFeatures, int diagnosisType,
                                      DiagnosisFeatureParameter diagnosisParameter, boolean userSelectedDiagnosis) {
        Intent intent = new Intent(context, DiagnosisActivity.class);
        intent.putExtra("diagnosis_feature_list", diagnosisFeatures);
        intent.putExtra("diagnosis_type", diagnosisType);
        intent.putExtra("diagnosis_feature_parameter", diagnosisParameter);
        intent.putExtra("isUserSelectedDiagnosis", userSelectedDiagnosis);
        return intent;
    }

    /**
     * Acts only while a ChargingFeaturePresenter is current. With true, it starts monitoring and
     * resets the charging event status to 0. With false, it finalizes the result: if the device is
     * charging, the feature gets status 1 and the event 1; otherwise the feature gets 2 and the
     * event 3. For example, skipping while unplugged leaves currentFeature at 2 and
     * chargingFeature at 3.
     */
    private void updateTouchStatus(boolean status) {
        if (currentTest instanceof ChargingFeaturePresenter) {
            ChargingFeaturePresenter chargingPresenter = ((ChargingFeaturePresenter) currentTest);
            if (status) {
                chargingPresenter.monitorCharging();
                chargingPresenter.getChargingEvent().setStatus(0);
            } else {
                if (chargingPresenter.isCharging()) {
                    currentFeature.setStatus(1);
                    chargingPresenter.getChargingEvent().setStatus(1);
                } else {
                    currentFeature.setStatus(2);
                    chargingPresenter.getChargingEvent().setStatus(3);
                }
            }

            // Copies the event and its status into the separate charging feature that
            // compileResults appends to the results.
            if (chargingFeature != null) {
                chargingFeature.setEvent(chargingPresenter.getChargingEvent());
                chargingFeature.setStatus(chargingPresenter.getChargingEvent().getStatus());
            }
        }
    }

    /**
     * Each handler routes a returning screen back into the current test: touch, multi-touch and
     * battery results go through handleActivityResult, camera results through
     * handleCameraActivityResult, and the Wi-Fi and Bluetooth screens re-run their checks.
     */
    private void registerResultCallbacks() {
        touchScreenResultLauncher.setOnActivityResult(result -> onTouchScreenResult(result));
        cameraActivityLauncher.setOnActivityResult(result -> onCameraActivityResult(result));
        blankScreenResultLauncher.setOnActivityResult(result -> onDeadSpotResult(result));
        multiTouchResultLauncher.setOnActivityResult(result -> onMultiTouchResult(result));
        wifiSettingsResultLauncher.setOnActivityResult(result -> onWifiSettingsResult(result));
        bluetoothResultLauncher.setOnActivityResult(result -> onBluetoothResult(result));
        batteryResultLauncher.setOnActivityResult(result -> onBatteryResult(result));
    }

    /**
     * Moves from the current test to the next. It returns at once while foldStopped is set. For
     * the item being left, it stores the test duration and sends stage analytics; then it
     * advances, scrolls, updates progress and toolbar, builds the presenter and dispatches on the
     * feature id. Past the last item it calls compileResults.
     */
    private void proceedToNextTest() {
        if (foldStopped) {
            return;
        }
        // False on the first call, when the index is -1, so analytics only cover items that
        // actually ran. testStartTime and actionStartTime must be set before the second call,
        // which initView and the code below guarantee.
        if (currentIndex > -1 && currentIndex < features.size()) {
            DiagnosisFeature feature = features.get(currentIndex);
            Date testEndTime = Calendar.getInstance().getTime();
            // Millisecond differences divided by 1000 and truncated. For example, 4,200 ms gives 4
            // seconds and 999 ms gives 0.
            long testDuration = (testEndTime.getTime() - testStartTime.getTime()) / 1000L;
            long actionDuration = (testEndTime.getTime() - actionStartTime.getTime()) / 1000L;
            currentFeature.setDuration(testDuration);
            presenter.sendStageAnalytics(feature.getAnalyticsFullName(), getString(DiagnosisUtilsKt.getDiagnosisStatusString(feature.getStatus())),
                    feature, parameter, actionDuration, testDuration);
        }

        // Reaching features.size() here sends control to the else branch, which compiles and posts
        // the results.
        currentIndex++;
        if (currentIndex > -1 && currentIndex < features.size()) {
            smoothScroller.setTargetPosition(currentIndex);
            // The scroll is posted 200 ms later so the list has items laid out before the centring
            // scroller runs.
            if (adapter != null && adapter.getItemCount() > 0) {
                new Handler().postDelayed(() -> scrollToCurrentItem(), 200L);
            }
            currentFeature = features.get(currentIndex);
            boolean isDiagnosisFeatureHidden = false;
            if (currentFeature.getDiagnosisConfigEvent() != null) {
                // A missing hidden flag counts as false.
                isDiagnosisFeatureHidden = Optional.orElse(currentFeature.getDiagnosisConfigEvent().isHidden(), Boolean.FALSE).get();
            }
            // Hidden tests neither advance the progress bar nor update the toolbar. initView sets
            // the bar's maximum to the visible count; for example, 10 features with 2 hidden give
            // a maximum of 8.
            if (!isDiagnosisFeatureHidden) {
                binding.progressBar.incrementProgressBy(1);
                setToolbar(currentIndex - hiddenTestsDone);
            } else
                hiddenTestsDone++;

            // A short vibration marks each change to a visible test, except the very first.
            if (currentIndex > 0 && !isDiagnosisFeatureHidden) {
                vibrateDevice();
            }
            setFeatureState(1, features.get(currentIndex));
            // The factory may return null. A null presenter passes the support check below, and
            // every later use of it is guarded.
            currentTest = featureHandlerFactory.createTest(context, currentFeature);
            testStartTime = Calendar.getInstance().getTime();
            actionStartTime = Calendar.getInstance().getTime();
            // Unsupported hardware gets status -1 and is finished at once. The return keeps the
            // switch below from starting the test.
            if (currentTest != null && !currentTest.isSupported()) {
                Logger.debug("Hardware NA for " + currentFeature.getDisplayName() + ", skipping test");
                currentFeature.setStatus(-1);
                finishCurrentTest();
                return;
            }
            // Ids in the first group are not started here. They wait for the user, through
            // onTestTap, bottom-sheet buttons or key events.
            switch (currentFeature.getId()) {
                case 1:
                case 16:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    break;
                case 4:
                    // The Bluetooth path runs only when the factory produced a
                    // ProgressFeaturePresenter. If the permission array is empty, the runtime
                    // permission request is skipped and checkBluetooth runs directly.
                    if (!(currentTest instanceof ProgressFeaturePresenter)) {
                        break;
                    }
                    if (DiagnosisConstantKt.getBLUETOOTH_PERMISSION().length > 0) {
                        PermissionUtils.checkPermissionInRun(this, DiagnosisConstantKt.getBLUETOOTH_PERMISSION(), () -> checkBluetooth());
                    } else {
                        checkBluetooth();
                    }
                    break;
                case 5:
                    checkWifi();
                    break;
                case 10:
                    // locationManager has to be assigned before isPermissionGranted is called below,
                    // because that method returns false while it is null.
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Checked in this order: network connection, then Places initialization, then
                    // whether location is on. If any check fails, connectDevice is called. If all
                    // pass, the GPS permission decides: with it, setBluetoothEnabled(true) is
                    // called; without it, connectDevice is called.
                    if (!isNetworkOnline() || !(Places.isInitialized() && isPermissionGranted())) {
                        if (currentTest instanceof BluetoothFeaturePresenter) {
                            ((BluetoothFeaturePresenter) currentTest).connectDevice();
                        }
                        break;
                    }
                    if (PermissionUtils.hasPermissions(this, DiagnosisConstantKt.getGPS_PERMISSION())) {
                        if (currentTest instanceof BluetoothFeaturePresenter) {
                            ((BluetoothFeaturePresenter) currentTest).setBluetoothEnabled(true);
                        }
                        break;
                    } else if (currentTest instanceof BluetoothFeaturePresenter) {
                        ((BluetoothFeaturePresenter) currentTest).connectDevice();
                    }
                    break;
                case 11:
                    if (currentTest instanceof MicFeaturePresenter) {
                        ((MicFeaturePresenter) currentTest).setMicEnabled(true);
                    }
                    break;
                case 12:
                case 13:
                    // Created only once, so ids 12 and 13 share the same network-info feature,
                    // which mergeNetworkResults fills at the end.
                    if (networkInfoFeature == null) {
                        networkInfoFeature = DiagnosisUtilsKt.createDiagnosisFeature(DiagnosisTestType.valueOf("NetworkInfo"),
                                DiagnosisConfigKt.getDiagnosisConfig(alrelioPref) == null ? null : DiagnosisConfigKt.getDiagnosisConfig(alrelioPref).get("NetworkInfo"));
                    }
                    // The second argument is true only for id 12. The same call is repeated in
                    // onResume when returning from another screen.
                    if (currentTest instanceof ToneFeaturePresenter) {
                        ((ToneFeaturePresenter) currentTest).setToneOptions(true, currentFeature.getId() == 12);
                    }
                    break;
                case 14:
                    // Rebuilt each time id 14 starts, and filled later by updateTouchStatus.
                    chargingFeature = DiagnosisUtilsKt.createDiagnosisFeature(DiagnosisTestType.valueOf("Charging"),
                            DiagnosisConfigKt.getDiagnosisConfig(alrelioPref) == null ? null : DiagnosisConfigKt.getDiagnosisConfig(alrelioPref).get("Charging"));
                    if (currentTest != null) {
                        currentTest.start();
                    }
                    break;
                case 17:
                case 19:
                    startTestAction(currentFeature.getId());
                    break;
                case 18:
                    String[] voiceArr = getResources().getStringArray(ArrayIds.microphoneMessages);
                    // A message chosen at random from the microphone messages array is stored on
                    // the feature for the test to use.
                    int index = new SecureRandom().nextInt(voiceArr.length - 1);
                    currentFeature.setDiagnosisMicrophoneMsg(voiceArr[index]);
                    break;
                case 25:
                    lightSensorFeature = DiagnosisUtilsKt.createDiagnosisFeature(DiagnosisTestType.valueOf("LightSensor"),
                            DiagnosisConfigKt.getDiagnosisConfig(alrelioPref) == null ? null : DiagnosisConfigKt.getDiagnosisConfig(alrelioPref).get("LightSensor"));
                    break;
                case 27:
                    if (currentTest instanceof ButtonFeaturePresenter) {
                        ((ButtonFeaturePresenter) currentTest).onButtonPressed();
                    }
                    break;
                // Ids not listed above start as soon as they become current.
                default:
                    if (currentTest != null) {
                        currentTest.start();
                    }
            }
        } else {
            // Every item has been passed, so the results are compiled and posted.
            compileResults();
        }
    }

    /**
     * Only one sticky sheet is shown at a time: an open one is dismissed first, and any failure to
     * dismiss it is logged and ignored. A null info shows nothing. The new sheet is created on the
     * UI thread.
     */
    private void showBottomSheetInfo(final BottomSheetInfo bottomSheetInfo) {
        if (bottomSheetInfo != null) {
            try {
                if (stickyDialog != null && stickyDialog.isShowing()) {
                    stickyDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.debug(e.getLocalizedMessage());
            }
            runOnUiThread(() -> showStickyBottomSheet(bottomSheetInfo));
        }
    }

    /**
     * If Wi-Fi is off, enabling it directly is tried only up to Android 9. On later versions the
     * short-circuit skips setWifiEnabled and goes straight to sheet 423. That sheet's right button
     * opens the Wi-Fi settings, whose result re-runs this check, and its left button skips through
     * showFeatureError. With Wi-Fi on, the screen presenter is told to proceed.
     */
    private void checkWifi() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // From Android 10 on, apps can no longer switch Wi-Fi on themselves
        if (!wifiManager.isWifiEnabled() && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || !wifiManager.setWifiEnabled(true))) {
            showBottomSheet(5, new BottomSheetInfo(423,
                    context.getString(StringIds.wifiOffTitle), context.getString(StringIds.wifiOffMessage), "", 0, context.getString(StringIds.skipLabel), context.getString(StringIds.turnOnLabel), "", -1));
        } else {
            if (currentTest instanceof ScreenFeaturePresenter) {
                ((ScreenFeaturePresenter) currentTest).setScreenBrightness(true, parameter.getDiagnosisSource());
            }
        }
    }

    /**
     * A device without a Bluetooth adapter is treated like one with Bluetooth off and gets sheet
     * 424. Its right button requests enabling, and the result re-runs this check. With Bluetooth
     * on, the progress presenter continues.
     */
    private void checkBluetooth() {
        BluetoothManager btManager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager.getAdapter() != null && btManager.getAdapter().isEnabled()) {
            if (currentTest instanceof ProgressFeaturePresenter) {
                ((ProgressFeaturePresenter) currentTest).setProgress(parameter.getDiagnosisSource());
            }
        } else {
            BottomSheetInfo bottomsheetInfo = new BottomSheetInfo(424, context.getString(StringIds.bluetoothOffTitle), context.getString(StringIds.bluetoothOffMessage),
                    "", 0, context.getString(StringIds.skipLabel), context.getString(StringIds.turnOnLabel), "", -1);
            showBottomSheet(4, bottomsheetInfo);
        }
    }

    /**
     * The sheet is not cancellable, so it closes only through one of its buttons. It is not shown
     * if the activity is no longer alive.
     */
    private void showStickyBottomSheet(BottomSheetInfo messageInfo) {
        stickyDialog = BottomSheetUtilsKt.getStickyBottomsheet(context, glide, messageInfo, false, this, parameter);
        stickyDialog.setCancelable(false);
        if (GeneralUtilsKt.notDead(this))
            stickyDialog.show();
    }

    /**
     * Passes the status code to the presenter that matches testId, which comes from the callback
     * and not from currentFeature. For ids not listed, nothing happens.
     */
    private void handleVoiceResult(int testId, int statusCode) {
        switch (testId) {
            case 17:
            case 19:
                if (currentTest instanceof TextToSpeechFeaturePresenter) {
                    ((TextToSpeechFeaturePresenter) currentTest).setSpeechRate(statusCode);
                }
                break;
            case 33:
                if (currentTest instanceof FlashFeaturePresenter) {
                    ((FlashFeaturePresenter) currentTest).setFlashLevel(statusCode);
                }
                break;
            case 20:
                if (currentTest instanceof InfoFeaturePresenter) {
                    ((InfoFeaturePresenter) currentTest).setInfoLevel(statusCode);
                }
                break;
        }
    }

    /**
     * Runs one second later on a Handler for the current thread. onVoiceResult calls this through
     * runOnUiThread, so that thread is the UI thread.
     */
    private void scheduleVoiceResult(int testId, int statusCode) {
        new Handler().postDelayed(() -> handleVoiceResult(testId, statusCode), 1000L);
    }

    /**
     * Used when a run restarts after a fold change. For id 30 it clears both volume-key counters
     * so the key sequence starts again, and every feature returns to state 0.
     */
    private void resetFeatureKeys(DiagnosisFeature feature) {
        if (feature.getId() == 30) {
            feature.setKeyDown(0);
            feature.setKeyUp(0);
        }
        setFeatureState(0, feature);
    }

    private void clearCurrentTest() {
        currentTest = null;
    }

    /**
     * A target of -1 means no position has been set yet, in which case no scroll is started.
     */
    private void scrollToCurrentItem() {
        if (smoothScroller.getTargetPosition() > -1) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * The results were posted (uuid is the diagnosis id): the report view is tracked and the
     * result screen opens.
     */
    @Override
    public void trackEvent(String uuid, HashMap<String, Object> previousFeature) {
        Logger.debug("setAddDiagnosisResult");
        // The report analytics and the result screen are skipped when the activity is already
        // closing. The loading dialog stays up for one second, until openResultActivity hides it.
        if (!isFinishing() && !isDestroyed()) {
            HashMap analyticsMap = new HashMap<>();
            analyticsMap.put("uuid", uuid);
            if (previousFeature != null) {
                analyticsMap.put("status", previousFeature.get("status"));
                analyticsMap.put("mirror_test_id", previousFeature.get("MirrorTestReferenceID"));
                analyticsMap.put("perf_test_id", previousFeature.get("PerformanceTestID"));
            }
            presenter.sendEventAnalytics("diagnostics_view_report", diagnosisType, analyticsMap, parameter);
            showProgress();

            new Handler(Looper.getMainLooper()).postDelayed(() -> openResultActivity(uuid, previousFeature), 1000L);
        }
    }

    /**
     * Only posts addAudioTestsToList to the UI thread, where the adapter may be changed.
     */
    @Override
    public void showLoading() {
        runOnUiThread(this::addAudioTestsToList);
    }

    /**
     * The featureId argument is not used: state 3 always goes to currentFeature.
     */
    @Override
    public void hideFeature(int featureId) {
        setFeatureState(3, currentFeature);
    }

    @Override
    public void showResults() {
        sendDiagnosisResults();
    }

    /**
     * Appends to the list that compileResults adds its own entries to later.
     */
    @Override
    public void showFeatureList(ArrayList<DiagnosisFeature> featureList) {
        resultFeatures.addAll(featureList);
    }

    /**
     * Puts the separately held audio tests back into the run. They are added to features and to
     * the map under their own ids, the map entry for 16 is removed, and feature 16 is removed from
     * both the list and the adapter. currentIndex is stepped back by one because removing an item
     * shifts later ones down: if 16 was current at index 3, the index becomes 2, and the next
     * increment reaches 3, which is now the following test.
     */
    private void addAudioTestsToList() {
        features.addAll(audioFeatures);
        featureMap.remove(16);
        // The Flowable walks the list synchronously during subscribe, so disposing right
        // afterwards loses nothing.
        Flowable.fromIterable(audioFeatures).subscribe(this::putFeature).dispose();
        DiagnosisFeature micFeature = DiagnosisUtilsKt.getDiagnosisFeatureFromID(16, features);
        if (micFeature != null) {
            features.remove(micFeature);
            currentIndex--;
            adapter.removeItemFromList(new ItemEncapsulator(micFeature.getLayoutResId(), micFeature));
        }
        adapter.addItemsToList(DiagnosisUtilsKt.getDiagnosisItemEncapsulator(audioFeatures));
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the callback onto the UI thread before scheduling the delayed handling.
     */
    @Override
    public void onVoiceResult(int testId, int statusCode) {
        runOnUiThread(() -> scheduleVoiceResult(testId, statusCode));
    }

    /**
     * Handles volume keys only while a SpeakerFeaturePresenter is current, and consumes both keys,
     * so the system does not change the volume. Two volume-up presses come first, each starting
     * the test; after them, two volume-down presses, where the second stops the sound. For
     * example, up, up, down, down ends with both counters at 2. A volume-down before both ups is
     * ignored.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (currentTest != null && currentTest instanceof SpeakerFeaturePresenter) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_VOLUME_UP:
                    adapter.notifyDataSetChanged();
                    // Only key-down events count; the matching key-up events are still consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!keyDownDone) {
                            if (currentFeature.getKeyUp() <= 1) {
                                currentFeature.setKeyUp(currentFeature.getKeyUp() + 1);
                                if (currentTest != null)
                                    currentTest.start();
                                if (currentFeature.getKeyUp() == 2) {
                                    keyUpDone = true;
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Volume-down counts only after both volume-up presses, and at most twice.
                        if (keyUpDone && currentFeature.getKeyDown() <= 1) {
                            currentFeature.setKeyDown(currentFeature.getKeyDown() + 1);
                            if (currentTest != null)
                                currentTest.start();
                            // The second volume-down completes the sequence and stops playback.
                            // After this, volume-up presses no longer count, because keyDownDone
                            // is set.
                            if (currentFeature.getKeyDown() == 2) {
                                keyDownDone = true;
                                ((SpeakerFeaturePresenter) currentTest).stopSound();
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reuses the feature's StatusEvent if it has one. An event that is not a StatusEvent is
     * replaced by a new StatusEvent carrying the feature's status.
     */
    private void updateStatusEvent(DiagnosisFeature feature) {
        StatusEvent statusEvent = feature.getEvent() != null && feature.getEvent() instanceof StatusEvent ?
                (StatusEvent) feature.getEvent() : new StatusEvent();
        statusEvent.setStatus(feature.getStatus());
        feature.setEvent(statusEvent);
    }

    /**
     * Only code 20 takes its sheet content from the current InfoFeaturePresenter; any other code
     * passes a null info on to showBottomSheet.
     */
    private void startTestAction(int code) {
        BottomSheetInfo info = null;
        if (code == 20) {
            info = ((InfoFeaturePresenter) currentTest).getBottomSheetInfo();
        }
        showBottomSheet(code, info);
    }

    /**
     * A test reports that it finished (isSuccess: it passed): its result is shown and the run goes
     * on, as for a test the user ends.
     */
    @Override
    public void setFeatureState(int featureId, boolean isSuccess) {
        runOnUiThread(() -> handleTestSkipped(isSuccess));
    }

    /**
     * Ends the current test after a presenter callback, in one of three ways. Id 1 is marked done
     * and the run moves on at once. Ids in the middle groups update their status text and move on
     * after updateFeatureUi's delay. The interactive ids go through finishCurrentTest. Ids not
     * listed are ignored and stay current.
     */
    private void handleTestSkipped(boolean status) {
        switch (currentFeature.getId()) {
            case 1:
                setFeatureState(5, currentFeature);
                proceedToNextTest();
                break;
            // State 2 is set now, and the delayed run posted by updateFeatureUi later sets state 5
            // and moves on, after 1 second, or at once for a hidden feature.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 34:
            case 36:
                updateFeatureUi(status, currentFeature);
                setFeatureState(2, currentFeature);
                break;
            // Charging results are finalized before the status text is built, so that text
            // reflects the status set by updateTouchStatus.
            case 14:
            case 15:
                updateTouchStatus(false);
                updateFeatureUi(status, currentFeature);
                setFeatureState(2, currentFeature);
                break;
            // These keep whatever status the presenter or the user already set, and only build its
            // text and event before moving on.
            case 16:
            case 17:
            case 19:
            case 20:
            case 27:
            case 28:
            case 29:
            case 30:
            case 33:
            case 35:
                finishCurrentTest();
                break;
            // -100 is neither 0 nor 2, so setSensorStatus only copies the presenter's current
            // event into the light-sensor feature without changing it.
            case 25:
                setSensorStatus(-100);
                finishCurrentTest();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only while a StatusFeaturePresenter is current. Only the values 0 and 2 are written
     * into the presenter's event; any value copies the event and its status into
     * lightSensorFeature for the final results.
     */
    private void setSensorStatus(int status) {
        if (currentTest != null && currentTest instanceof StatusFeaturePresenter) {
            StatusFeaturePresenter sensorPresenter = ((StatusFeaturePresenter) currentTest);
            if (status == 0 || status == 2) {
                sensorPresenter.getStatusEvent().setStatus(status);
            }
            if (lightSensorFeature != null) {
                lightSensorFeature.setEvent(sensorPresenter.getStatusEvent());
                lightSensorFeature.setStatus(sensorPresenter.getStatusEvent().getStatus());
            }
        }
    }

    /**
     * Builds the status text and colour from currentFeature's status, syncs its event, then
     * continues on the UI thread. The status must be set before this call.
     */
    private void finishCurrentTest() {
        currentFeature.setStatusString(context.getString(DiagnosisUtilsKt.getDiagnosisStatusString(currentFeature.getStatus())));
        currentFeature.setStatusColor(DiagnosisUtilsKt.getDiagnosisStatusColor(currentFeature.getStatus()));
        updateStatusEvent(currentFeature);
        // continueAfterStatusUpdate waits 100 ms, so callers may still change currentFeature right
        // after this returns.
        runOnUiThread(this::continueAfterStatusUpdate);
    }

    /**
     * The boolean argument is not used. The status text, colour and hidden flag decide what
     * updateFeatureAfterDelay shows.
     */
    private void updateFeatureUi(boolean retest, DiagnosisFeature feature) {
        feature.setStatusString(context.getString(DiagnosisUtilsKt.getDiagnosisStatusString(feature.getStatus())));
        feature.setStatusColor(DiagnosisUtilsKt.getDiagnosisStatusColor(feature.getStatus()));
        boolean isDiagnosisFeatureHidden = false;
        if (feature.getDiagnosisConfigEvent() != null) {
            isDiagnosisFeatureHidden = Optional.orElse(feature.getDiagnosisConfigEvent().isHidden(), Boolean.FALSE).get();
        }
        boolean finalIsDiagnosisFeatureHidden = isDiagnosisFeatureHidden;
        runOnUiThread(() -> updateFeatureAfterDelay(finalIsDiagnosisFeatureHidden, feature));
    }

    /**
     * A visible feature keeps its result on screen for 1 second before the run moves on. A hidden
     * feature moves on at once, behind a loading dialog.
     */
    private void updateFeatureAfterDelay(boolean isHidden, final DiagnosisFeature feature) {
        if (isHidden) {
            showLoadingDialog(context.getString(StringIds.loadingMessage), true);
        }

        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog stays up across a chain of hidden tests, and is dismissed only once
                // hiddenTestsDone equals hiddenTestCount.
                if (isHidden) {
                    if (hiddenTestsDone == hiddenTestCount) {
                        dismissLoadingDialog();
                    }
                }
                setFeatureState(5, feature);
                proceedToNextTest();
                h.removeCallbacks(this);
            }
        }, isHidden ? 0L : 1000L);
    }

    /**
     * After 100 ms it marks the feature done and drops the presenter, then advances. The presenter
     * is dropped first so the next test gets a new one from the factory.
     */
    private void continueAfterStatusUpdate() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                setFeatureState(5, currentFeature);
                clearCurrentTest();
                proceedToNextTest();
                h.removeCallbacks(this);
            }
        }, 100L);
    }

    /**
     * Does nothing on devices without a vibrator.
     */
    private void vibrateDevice() {
        if (vibrator != null && vibrator.hasVibrator()) {
            GeneralUtilsKt.vibrateCompat(vibrator, 50L, 200);
        }
    }

    /**
     * The featureId argument is not used. Nothing is shown until a test is current, so sheets
     * requested before the first test are dropped.
     */
    @Override
    public void showBottomSheet(int featureId, BottomSheetInfo infoBottomSheet) {
        if (currentFeature != null)
            showBottomSheetInfo(infoBottomSheet);
    }

    /**
     * Reads the extras written by createIntent. With no intent, all four fields keep their
     * defaults.
     */
    private void readIntentExtras() {
        if (getIntent() == null)
            return;
        features = getIntent().getParcelableArrayListExtra("diagnosis_feature_list");
        diagnosisType = getIntent().getIntExtra("diagnosis_type", 1);
        parameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        userSelectedDiagnosis = getIntent().getBooleanExtra("isUserSelectedDiagnosis", false);
    }

    /**
     * The tag is the integer id the sheet was built with, so a tag of any other type fails the
     * cast. Left buttons skip (through the confirmation), retry, mark a failure or leave the
     * screen, depending on the id.
     */
    @Override
    public void onClickLeft(Object tag) {
        if (tag == null) {
            return;
        }
        // Sheets 5, 423 and 424 use "skip" for this button, so it goes through showFeatureError
        // and its confirmation.
        int intValue = (Integer) tag;
        switch (intValue) {
            case 5:
            case 20:
            case 21:
            case 423:
            case 424:
            case 10013:
                showFeatureError(intValue);
                return;
            case 30:
            case 35:
                if (currentTest != null) {
                    currentTest.start();
                }
                return;
            // The user confirmed the skip on sheet 450. The confirmation is turned off and the
            // skip is run for the current feature's id. For example, Wi-Fi off, then "skip" on
            // 423, then sheet 450, then this button: test 5 gets status 0 and the next test
            // starts.
            case 450:
                skipConfirmEnabled = false;
                showFeatureError(currentFeature.getId());
                return;
            // Resets the sensor event status to 2 before starting the test again.
            case 445:
                setSensorStatus(2);
                if (currentTest != null) {
                    currentTest.start();
                }
                return;
            case 12:
            case 13:
            case 446:
                if (currentTest instanceof ToneFeaturePresenter) {
                    ((ToneFeaturePresenter) currentTest).playTone(2, currentFeature.getId() == 12);
                }
                return;
            case 421:
                if (currentTest instanceof ToneFeaturePresenter) {
                    ((ToneFeaturePresenter) currentTest).playTone(0, currentFeature.getId() == 12);
                }
                return;
            // Finalizes the charging result with false, then finishes with whatever status
            // updateTouchStatus set.
            case 14:
                updateTouchStatus(false);
                finishCurrentTest();
                return;
            case 17:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
            case 422:
                currentFeature.setStatus(2);
                finishCurrentTest();
                return;
            case 29:
                currentFeature.setStatus(3);
                finishCurrentTest();
                return;
            // Tag 10011 is handled as a skip of test 27.
            case 10011:
                showFeatureError(27);
                return;
            // The 10012 case only finishes this screen, while 10014 reports a completed run.
            case 10012:
                finishDiagnosis(false);
                return;
            case 10014:
                finishDiagnosis(true);
                return;
            default:
                return;
        }
    }

    /**
     * Same tag scheme as onClickLeft. Right buttons mostly open settings, retry, or record a pass.
     */
    @Override
    public void onClickRight(Object tag) {
        if (tag == null) {
            return;
        }
        int intValue = (Integer) tag;
        switch (intValue) {
            case 5:
            case 423:
                wifiSettingsResultLauncher.launch(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 35:
                // Status 1 is set only when the sound presenter reports a detection and the audio
                // manager exists; otherwise the status is 2.
                if (audioManager != null && currentTest instanceof SoundFeaturePresenter && ((SoundFeaturePresenter) currentTest).isDetected()) {
                    currentFeature.setStatus(1);
                } else {
                    currentFeature.setStatus(2);
                }
                finishCurrentTest();
                return;
            // "Continue" on the skip confirmation. The confirmation is turned off, and only tests
            // 5 and 4 re-run their checks; for other ids nothing is done here.
            case 450:
                skipConfirmEnabled = false;
                if (currentFeature.getId() == 5) {
                    checkWifi();
                } else if (currentFeature.getId() == 4) {
                    checkBluetooth();
                }
                return;
            // Opens the general system settings; the current test is not advanced.
            case 20:
            case 10011:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                return;
            case 10013:
                // Opens the write-settings permission screen for this package, which onTestTap for
                // id 24 checks with Settings.System.canWrite.
                Intent writeSettingsIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                writeSettingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                writeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(writeSettingsIntent);
                return;
            case 14:
            case 25:
            case 28:
            case 445:
                if (currentTest != null) {
                    currentTest.start();
                }
                return;
            case 12:
            case 13:
            case 446:
                if (currentTest instanceof ToneFeaturePresenter) {
                    ((ToneFeaturePresenter) currentTest).playTone(3, currentFeature.getId() == 12);
                }
                return;
            case 17:
            case 19:
                setFeatureState(2, currentFeature);
                if (currentTest != null && currentTest instanceof TextToSpeechFeaturePresenter) {
                    ((TextToSpeechFeaturePresenter) currentTest).bindTextToSpeech(textToSpeech);
                }
                return;
            case 18:
            case 23:
            case 24:
            case 31:
            case 32:
            case 33:
                currentFeature.setStatus(1);
                finishCurrentTest();
                return;
            // If the overlay permission screen does not exist, the failure is only logged and the
            // test stays where it is.
            case 21:
                Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(overlayIntent);
                } catch (ActivityNotFoundException e) {
                    Logger.debug("Activity Not Found");
                }
                return;
            case 27:
                if (currentTest != null && currentTest instanceof ButtonFeaturePresenter) {
                    ((ButtonFeaturePresenter) currentTest).onButtonPressed();
                }
                return;
            // The cast assumes that a SensorFeaturePresenter is current whenever sheet 29 is
            // shown.
            case 29:
                updateProgress(2);
                ((SensorFeaturePresenter) currentTest).setSensorEnabled(false);
                return;
            case 30:
                currentFeature.setStatus(2);
                finishCurrentTest();
                return;
            case 421:
                if (currentTest instanceof ToneFeaturePresenter) {
                    ((ToneFeaturePresenter) currentTest).playTone(!useFrontCamera ? 3 : 2, currentFeature.getId() == 12);
                }
                return;
            // Puts the feature back into the action state and starts its presenter again.
            case 422:
                setFeatureState(2, currentFeature);
                if (currentTest != null) {
                    currentTest.start();
                }
                return;
            case 424:
                bluetoothResultLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                return;
            default:
                return;
        }
    }

    /**
     * Asks for the camera permission first; the camera screen opens only if it is granted.
     */
    private void checkCameraPermission(boolean useRearCamera) {
        if (currentFeature != null) {
            PermissionUtils.checkPermissionInRun(this, DiagnosisConstantKt.getCAMERA_PERMISSION(), () -> launchCameraTest(useRearCamera));
        }
    }

    /**
     * The layout id serves as the view type. Any type without a binding here throws
     * TypeNotSupportedException.
     */
    @Override
    public ViewDataBinding getView(ViewGroup parent, int itemViewType) {
        if (itemViewType == DiagnosisGroupViewHolder.LAYOUT_ID) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), DiagnosisGroupViewHolder.LAYOUT_ID, parent, false);
        } else if (itemViewType == DiagnosisFeatureViewHolder.layoutId) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), DiagnosisFeatureViewHolder.layoutId, parent, false);
        } else if (itemViewType == CodeInputFeatureViewHolder.LAYOUT_ID) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), CodeInputFeatureViewHolder.LAYOUT_ID, parent, false);
        } else if (itemViewType == InteractiveFeatureViewHolder.LAYOUT_ID) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), InteractiveFeatureViewHolder.LAYOUT_ID, parent, false);
        }
        throw TypeNotSupportedException.newInstance("Type not supported");
    }

    /**
     * Must accept exactly the types that getView inflates, because the binding is cast to the
     * class that matches each layout.
     */
    @Override
    public AbstractBetterViewHolder getViewHolder(ViewDataBinding itemBinding, int itemViewType) {
        if (itemViewType == DiagnosisGroupViewHolder.LAYOUT_ID) {
            return new DiagnosisGroupViewHolder(context, (OrderDetailsBaseBinding) itemBinding, parameter, this);
        } else if (itemViewType == DiagnosisFeatureViewHolder.layoutId) {
            return new DiagnosisFeatureViewHolder(context, (FeatureBinding) itemBinding, parameter, alrelioPref, this);
        } else if (itemViewType == CodeInputFeatureViewHolder.LAYOUT_ID) {
            return new CodeInputFeatureViewHolder(context, (CodeInputFeatureBinding) itemBinding, parameter, this);
        } else if (itemViewType == InteractiveFeatureViewHolder.LAYOUT_ID) {
            return new InteractiveFeatureViewHolder(context, (DiagnosisFeatureBinding) itemBinding, parameter, this);
        }
        throw TypeNotSupportedException.newInstance("Type not supported");
    }

    /**
     * Stops the run when the device leaves the required fold state. The open sheet is closed,
     * releaseTests stops the presenter and resets the index to -1, and buildFeatureMap refills the
     * map. The attention flag is then raised for the next valid state.
     */
    @Override
    protected void handleInvalidFoldState(boolean showFoldAttention) {
        super.handleInvalidFoldState(showFoldAttention);
        Logger.debug("fold - onDeviceInInvalidFoldState - stopping diagnosis");
        foldStopped = true;
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        releaseTests();
        buildFeatureMap();
        this.showFoldAttention = true;
    }

    /**
     * When the device is back in a valid state, it either shows the attention screen and resumes
     * after it, or resumes directly.
     */
    @Override
    protected void handleValidFoldState() {
        super.handleValidFoldState();
        if (showFoldAttention) {
            showFoldAttention = false;
            showAttentionScreen(result -> onAttentionScreenResult(result));
        } else
            resumeAfterFoldValid();
    }

    /**
     * A test without the needed camera gets status -1 and is finished without opening the camera
     * screen. && binds tighter than ||, so each camera is checked only for its own mode; for
     * example, a rear-camera request fails only when "android.hardware.camera" is missing.
     */
    private void launchCameraTest(boolean useRearCamera) {
        PackageManager packageManager = context.getPackageManager();
        if (!useRearCamera && !packageManager.hasSystemFeature("android.hardware.camera.front")
                || useRearCamera && !packageManager.hasSystemFeature("android.hardware.camera")) {
            currentFeature.setStatus(-1);
            finishCurrentTest();
            return;
        }
        cameraActivityLauncher.launch(CameraActivity.createIntent(context, useRearCamera, parameter));
    }

    private void onAttentionScreenResult(boolean result) {
        resumeAfterFoldValid();
    }

    /**
     * Restarts from the first test. Every feature returns to state 0 and its key counters are
     * cleared, and currentIndex is already -1 from resetState. On a foldable device this is also
     * where the first run begins, because initView only sets foldStopped.
     */
    private void resumeAfterFoldValid() {
        if (foldStopped) {
            Logger.debug("fold - onDeviceInvalidFoldState - resuming diagnosis");
            Flowable.fromIterable(features).subscribe(this::resetFeatureKeys).dispose();
            foldStopped = false;
            proceedToNextTest();
        }
    }

    /**
     * Fills the id map from features and builds a new presenter factory bound to the current
     * parameter.
     */
    private void buildFeatureMap() {
        if (features != null) {
            for (DiagnosisFeature feature : features) {
                featureMap.put(feature.getId(), feature);
            }
        }
        featureHandlerFactory = new DiagnosisTestFactory(this, parameter, alrelioPref);
    }

    /**
     * Starts the mirror test with request code 100. onComplete acts only on that code: it stores
     * the reference id, maps the callback status to a diagnosis status and finishes the test. The
     * analytics and token-expiry callbacks are passed on to the host's completion callback when
     * one exists.
     */
    private void startMirrorTest() {
        DiagnosisUtilsKt.startMirrorTest(getApplication(), this, parameter, new OnCompletionCallback() {
            @Override
            public void sendAnalyticsEvent(String eventName, HashMap<String, Object> extras, int requestCode) {
                if (Alrelio.getInstance() != null && Alrelio.getInstance().getOnCompletionCallback() != null) {
                    Alrelio.getInstance().getOnCompletionCallback().sendAnalyticsEvent(eventName, extras, requestCode);
                }
            }

            @Override
            public void onComplete(int callbackStatus, String message, String mirrorTestReferenceId, HashMap<String, Object> userData,
                                   Bundle extras, int requestCode) {
                if (requestCode == 100) {
                    currentFeature.setTestReferenceId(mirrorTestReferenceId);
                    currentFeature.setStatus(GeneralUtilsKt.changeStatusWrtDiagnosis(callbackStatus));
                    finishCurrentTest();
                }
            }

            @Override
            public void onAccessTokenExpired(int requestCode) {
                if (Alrelio.getInstance() != null && Alrelio.getInstance().getOnCompletionCallback() != null) {
                    Alrelio.getInstance().getOnCompletionCallback().onAccessTokenExpired(requestCode);
                }
            }
        }, false, 100);
    }

    private void startMirrorPermissionCheck() {
        PermissionUtils.checkPermissionInRun(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS(), () -> startMirrorTest());
    }

    /**
     * Each handler passes the feature id that matches its screen to the shared result handling.
     */
    private void onTouchScreenResult(ActivityResult result) {
        handleActivityResult(21, result.getResultCode(), result.getData());
    }

    /**
     * Only an OK result shows the follow-up sheet 23; any other result leaves the test waiting.
     */
    private void onDeadSpotResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showBottomSheet(23, BottomSheetUtilsKt.getDeadSpotSheet(context, 23));
        }
    }

    private void onCameraActivityResult(ActivityResult result) {
        handleCameraActivityResult(result.getResultCode(), result.getData());
    }

    private void onMultiTouchResult(ActivityResult result) {
        handleActivityResult(22, result.getResultCode(), result.getData());
    }

    /**
     * Both settings screens re-run their checks whatever result comes back.
     */
    private void onWifiSettingsResult(ActivityResult result) {
        checkWifi();
    }

    private void onBluetoothResult(ActivityResult result) {
        checkBluetooth();
    }

    private void onBatteryResult(ActivityResult result) {
        handleActivityResult(34, result.getResultCode(), result.getData());
    }

    /**
     * Acts only on an OK result that carries data. A missing status extra reads as 0 and is
     * handled as a skip through showFeatureError. Any other value becomes the feature's status and
     * finishes the test.
     */
    private void handleActivityResult(int featureId, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            int statusCode = data.getIntExtra("status", 0);
            if (statusCode == 0) {
                showFeatureError(featureId);
            } else {
                currentFeature.setStatus(statusCode);
                finishCurrentTest();
            }
            // For the battery test, the performance event and test id are also stored; a missing
            // id is stored as "0".
            if (featureId == 34) {
                currentFeature.setEvent((BaseEvent) data.getParcelableExtra("PerformanceTestEvent"));
                currentFeature.setTestReferenceId(String.valueOf(data.getIntExtra("PerformanceTestID", 0)));
            }
        }
    }

    /**
     * An OK result takes the "cameraWorking" Integer extra as the status, if present, then
     * finishes. Result code 2 records status 2 and finishes. Any other code, such as cancel, puts
     * the feature back into state 1 so it can be tapped again.
     */
    private void handleCameraActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null && currentFeature != null) {
                Bundle bundle = data.getExtras();
                Logger.debug("ImageFile in back--->>>>" + bundle.getSerializable("cameraWorking"));
                if (bundle.get("cameraWorking") != null) {
                    currentFeature.setStatus((Integer) bundle.get("cameraWorking"));
                }
            }
            finishCurrentTest();
        } else {
            if (resultCode == 2 && currentFeature != null) {
                currentFeature.setStatus(2);
                finishCurrentTest();
                return;
            }
            if (currentFeature != null) {
                setFeatureState(1, currentFeature);
            }
        }
    }

    /**
     * Gives each audio feature the status and event stored under id 16 in the map.
     */
    private void copyStatusFromSaved(DiagnosisFeature parentFeature) {
        parentFeature.setStatus(featureMap.get(16).getStatus());
        parentFeature.setEvent(featureMap.get(16).getEvent());
    }

    /**
     * Picks the voice language once the engine is ready. If the device locale is offered, every
     * available locale with the same language code is set in turn, so the last one met stays
     * active. Otherwise English is tried, and after that any other available locale. Pitch 1.0 and
     * rate 0.3 are then applied.
     */
    @Override
    public void onInit(int status) {
        if (textToSpeech != null) {
            if (status == TextToSpeech.SUCCESS) {
                Set<Locale> availableLangs = textToSpeech.getAvailableLanguages();
                AtomicBoolean isLocaleSet = new AtomicBoolean(false);
                // The check asks for the exact device locale, but the loop below matches by
                // language only, so "en_GB" on the device may end up with another English variant.
                if (availableLangs != null && availableLangs.contains(Locale.getDefault())) {
                    Flowable.fromIterable(availableLangs).subscribe(availableLocale -> trySetLanguage(isLocaleSet, availableLocale)).dispose();
                    if (!isLocaleSet.get()) {
                        setDefaultTtsLanguage();
                    }
                } else {
                    setDefaultTtsLanguage();
                }
                textToSpeech.setPitch(1.0F);
                textToSpeech.setSpeechRate(0.3F);
            }
        }
    }

    /**
     * Tries every available locale whose language matches that of Locale.US or Locale.UK; both are
     * "en", so any English variant qualifies. If none matches, the first available locale is used.
     */
    private void setDefaultTtsLanguage() {
        if (textToSpeech != null &&
                textToSpeech.getAvailableLanguages() != null &&
                !textToSpeech.getAvailableLanguages().isEmpty()) {
            final AtomicBoolean isLocaleSet = new AtomicBoolean(false);
            Flowable.fromIterable(textToSpeech.getAvailableLanguages()).subscribe(availableLocale -> trySetEnglishLanguage(isLocaleSet, availableLocale)).dispose();
            if (!isLocaleSet.get()) {
                Set<Locale> set = textToSpeech.getAvailableLanguages();
                Locale deviceLocale = Locale.getDefault();
                // blockingFirst returns the first element, or the device locale when the set is
                // empty, although the check above already ensures it is not empty.
                final int status = textToSpeech.setLanguage(Flowable.fromIterable(set).blockingFirst(deviceLocale));
                if (status == TextToSpeech.LANG_MISSING_DATA || status == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Logger.warn("TextToSpeechThis Language is not supported");
                }
            }
        }
    }

    /**
     * Sets the flag and the language for each English locale it is called with, so across a loop
     * the last match wins.
     */
    private void trySetEnglishLanguage(AtomicBoolean isSet, Locale locale) {
        if (locale.getLanguage().equals(Locale.US.getLanguage()) ||
                locale.getLanguage().equals(Locale.UK.getLanguage())) {
            isSet.set(true);
            textToSpeech.setLanguage(locale);
        }
    }

    /**
     * Compares only language codes, so "fr_CA" matches a device locale of "fr_FR".
     */
    private void trySetLanguage(AtomicBoolean isSet, Locale locale) {
        if (locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
            isSet.set(true);
            textToSpeech.setLanguage(locale);
        }
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds list items from features, so features must already be in its final order when this
     * runs. The scroller is created once and reused by proceedToNextTest for every item.
     */
    private void setupRecyclerView() {
        itemEncapsulators = DiagnosisUtilsKt.getDiagnosisItemEncapsulator(features);
        adapter = new GenericAdapterBuilder<>(context, this)
                .setItems(itemEncapsulators)
                .setClickable(true).buildRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(false);
        // Keeps up to 20 item views off screen, so scrolling back does not rebind them.
        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setDrawingCacheEnabled(true);
        smoothScroller = new CenterSmoothScroller(binding.recyclerView.getContext());
    }

    /**
     * Needs parameter and features already read from the intent. The hidden count is taken from
     * the current features list.
     */
    private void resetState() {
        currentIndex = -1;
        featureMap = new LinkedHashMap<>();
        parameter.setDiagnosisSource(parameter.getDiagnosisSource());
        keyUpDone = false;
        keyDownDone = false;
        resultFeatures = new ArrayList<>();
        currentTest = null;
        hiddenTestsDone = 0;
        hiddenTestCount = DiagnosisUtilsKt.countHiddenDiagnosisFeatures(features);
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent dependencyInjector) {
        dependencyInjector.injectDependencies(this);
    }

    /**
     * The order matters. Extras are read before resetState and the toolbar, which use parameter.
     * Audio tests are saved before features is rebuilt without them. The progress maximum is set
     * from the rebuilt list, and the list and map are built before the first test starts.
     */
    @Override
    public void initView() {
        // The engine reports readiness later through onInit on this activity.
        textToSpeech = new TextToSpeech(this, this, "com.google.android.tts");
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = GeneralUtilsKt.getVibrator(context);
        readIntentExtras();
        resetState();
        setToolbar(currentIndex);
        audioFeatures = DiagnosisUtilsKt.getAudioTests(features);
        // Rebuilding features may leave the audio tests out; addAudioTestsToList restores them
        // from the copy taken above.
        features = DiagnosisUtilsKt.recreateDListAfterRemovingAudioTestsIfBothPresent(context, parameter, features);
        binding.progressBar.setProgress(0);
        // An empty or missing list gives a maximum of hiddenTestCount + 1. Otherwise the maximum
        // is the visible count; for example, 12 features with 3 hidden give 9.
        binding.progressBar.setMax(Optional.orElse(features, new ArrayList()).get().isEmpty() ? hiddenTestCount + 1 : features.size() - hiddenTestCount);
        setupRecyclerView();
        buildFeatureMap();
        testStartTime = Calendar.getInstance().getTime();
        // Foldable devices wait for a valid fold state before the first test, and
        // resumeAfterFoldValid starts it. Other devices start at once.
        if (alrelioPref.getBoolean("IsFoldable")) {
            foldStopped = true;
            observeFoldState();
        } else
            proceedToNextTest();
        // Result handlers are attached right after the first test starts. proceedToNextTest itself
        // launches none of the result launchers, so no result can arrive before this.
        registerResultCallbacks();
        presenter.sendEventAnalytics("diagnostics_initiated", diagnosisType, null, parameter);
    }

    /**
     * The retest flag is passed on as the status. The presenter is dropped afterwards, while the
     * delayed continuation posted by handleTestSkipped still advances the run.
     */
    @Override
    public void onTestSkipped(int featureId, boolean retest) {
        handleTestSkipped(retest);
        clearCurrentTest();
    }

    /**
     * Starts the user-driven part of the current test. Each branch resets actionStartTime, so the
     * action duration reported in proceedToNextTest counts from the tap. Ids not listed ignore the
     * tap.
     */
    @Override
    public void onTestTap() {
        switch (currentFeature.getId()) {
            case 1:
                actionStartTime = Calendar.getInstance().getTime();
                startMirrorPermissionCheck();
                break;
            // The cast assumes that a SensorFeaturePresenter is current for id 29.
            case 29:
                actionStartTime = Calendar.getInstance().getTime();
                currentFeature.setInstructionId(StringIds.choiceTestInstruction);
                updateProgress(2);
                ((SensorFeaturePresenter) currentTest).setSensorEnabled(true);
                break;
            case 16:
                actionStartTime = Calendar.getInstance().getTime();
                // With total silence on, a sheet is requested instead of starting the test.
                if (isDoNotDisturbOn()) {
                    startTestAction(16);
                } else {
                    setFeatureState(2, currentFeature);
                    if (currentTest != null) {
                        currentTest.start();
                    }
                }
                break;
            case 17:
            case 19:
                actionStartTime = Calendar.getInstance().getTime();
                if (currentFeature.getId() == 19) {
                    currentFeature.setInstructionId(StringIds.toneTestInstruction);
                }
                setFeatureState(2, currentFeature);
                if (currentTest != null && textToSpeech != null) {
                    ((TextToSpeechFeaturePresenter) currentTest).bindTextToSpeech(textToSpeech);
                }
                break;
            case 18:
                actionStartTime = Calendar.getInstance().getTime();
                // A recorded voice with total silence off starts vibration, and the cast assumes a
                // VibrationFeaturePresenter. Without a recording, the presenter is started as
                // usual.
                if (currentFeature.isVoiceRecorded()) {
                    if (isDoNotDisturbOn()) {
                        startTestAction(18);
                    } else {
                        setFeatureState(2, currentFeature);
                        ((VibrationFeaturePresenter) currentTest).startVibration();
                    }
                } else {
                    setFeatureState(2, currentFeature);
                    if (currentTest != null) {
                        currentTest.start();
                    }
                }
                break;
            case 20:
            case 25:
            case 28:
            case 33:
                actionStartTime = Calendar.getInstance().getTime();
                setFeatureState(2, currentFeature);
                if (currentTest != null) {
                    currentTest.start();
                }
                break;
            case 21:
                actionStartTime = Calendar.getInstance().getTime();
                setFeatureState(2, currentFeature);
                touchScreenResultLauncher.launch(TouchScreenCheckActivity.createIntent(context, parameter));
                break;
            case 22:
                actionStartTime = Calendar.getInstance().getTime();
                multiTouchResultLauncher.launch(MultiTouchCheckActivity.createIntent(this, parameter));
                break;
            case 23:
                actionStartTime = Calendar.getInstance().getTime();
                blankScreenResultLauncher.launch(DiagnoseBlankScreen.createIntent(context, parameter));
                break;
            case 24:
                actionStartTime = Calendar.getInstance().getTime();
                // With permission to write system settings, the presenter shows its own sheet.
                // Without it, the presenter's info sheet is shown, and that sheet's right button
                // (24) is not handled in onClickRight.
                if (Settings.System.canWrite(context)) {
                    setFeatureState(2, currentFeature);
                    ((BottomSheetFeaturePresenter) currentTest).showBottomSheet();
                } else {
                    showBottomSheet(24, ((BottomSheetFeaturePresenter) currentTest).getBottomSheetInfo());
                }
                break;
            case 31:
                actionStartTime = Calendar.getInstance().getTime();
                checkCameraPermission(false);
                break;
            case 32:
                actionStartTime = Calendar.getInstance().getTime();
                checkCameraPermission(true);
                break;
            case 34:
                actionStartTime = Calendar.getInstance().getTime();
                launchBatteryHealth(currentFeature.getDisplayName());
                break;
            default:
                break;
        }
    }

    /**
     * True only for total silence (INTERRUPTION_FILTER_NONE); priority-only and alarms-only modes
     * count as off.
     */
    public boolean isDoNotDisturbOn() {
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
    }

    /**
     * Sends the current resultsMap, so compileResults must build it before this is called.
     */
    private void sendDiagnosisResults() {
        presenter.postDiagnosisResults(diagnosisType, parameter.getDiagnosisSource(), true, resultsMap, parameter, userSelectedDiagnosis);
    }

    /**
     * Builds the final result list. Network results are merged first, and their ids are taken out
     * of the map so they are not listed twice. Map entries then follow in insertion order, the
     * audio swap is applied, and the side features are appended. On a foldable device, the first
     * pass stores its results and restarts with the unfolded tests; the second pass merges the
     * stored results and posts everything.
     */
    private void compileResults() {
        mergeNetworkResults();
        for (Integer index : featureMap.keySet()) {
            DiagnosisFeature feature = featureMap.get(index);
            resultFeatures.add(feature);
        }
        // Applies only when an entry for 16 is still in the map. The audio features take its
        // status and event, and the entry for 16 itself is removed from the list.
        if (featureMap.get(16) != null) {
            Flowable.fromIterable(audioFeatures).subscribe(this::copyStatusFromSaved).dispose();
            resultFeatures.addAll(audioFeatures);
            resultFeatures.remove(featureMap.get(16));
        }

        // The charging result is left out when parameter.isGlyde() is true.
        if (chargingFeature != null && !parameter.isGlyde()) {
            resultFeatures.add(chargingFeature);
        }

        if (lightSensorFeature != null) {
            resultFeatures.add(lightSensorFeature);
        }

        if (networkInfoFeature != null) {
            resultFeatures.add(networkInfoFeature);
        }

        DiagAnalyticsUtilsKt.createActionEvent("diagnostics_tests_complete", "", getScreenName(), flow);

        resultsMap = DiagnosisUtilsKt.diagnosisResultsBuilder(resultFeatures, resultsMap);
        // On a foldable device the first pass saves resultFeatures under "DiagnosisResult" and
        // opens the start screen with only the unfolded tests. If there are no unfolded tests, it
        // falls through and posts its results directly.
        if (alrelioPref.getBoolean("IsFoldable")) {
            if (parameter.isFirstSetOfFoldTests()) {
                ArrayList<DiagnosisFeature> unfoldedFeatures = DiagnosisUtilsKt.filterUnfoldedStateFeatureList(features);
                if (!unfoldedFeatures.isEmpty()) {
                    parameter.setFirstSetOfFoldTests(false);
                    parameter.setFeatureList(DiagnosisUtilsKt.getDiagnosisFeatureListFromFeatures(unfoldedFeatures));
                    alrelioPref.putListObject("DiagnosisResult", resultFeatures);
                    startActivity(DiagnosisStartActivity.createIntent(context, diagnosisType, parameter));
                    overridePendingTransition(AnimIds.enter, AnimIds.hold);
                    finish();
                    return;
                }
            } else {
                // The second pass merges the saved first-pass results with this run's results and
                // rebuilds the map from them. The saved entry is always removed, even when the
                // merge returns null.
                resultFeatures = DiagnosisUtilsKt.consolidateDiagnosisResultForFoldables(alrelioPref.getListObject("DiagnosisResult", DiagnosisFeature.class), resultFeatures);
                if (resultFeatures != null) {
                    resultsMap = DiagnosisUtilsKt.diagnosisResultsBuilder(resultFeatures, resultsMap);
                }
                alrelioPref.remove("DiagnosisResult");
            }
        }
        sendDiagnosisResults();
    }

    /**
     * Builds one network event from the entries for 12 and 13. The combined status is set only
     * when both SIM statuses are present. Both entries are removed from the map, and their result
     * reaches the list only through networkInfoFeature.
     */
    private void mergeNetworkResults() {
        NetworkEvent networkEvent = DiagnosisUtilsKt.setupNetworkEventForFinalResult(featureMap.get(12),
                featureMap.get(13));
        if (networkEvent != null && networkEvent.get_SimStatus1() != null && networkEvent.get_SimStatus2() != null) {
            networkEvent.setStatus(GeneralUtilsKt.getConsolidateResultOfTwoStatus(networkEvent.get_SimStatus1(), networkEvent.get_SimStatus2()));
        }
        featureMap.remove(12);
        featureMap.remove(13);

        if (networkInfoFeature != null) {
            networkInfoFeature.setEvent(networkEvent);
            if (networkEvent != null && networkEvent.getStatus() != null) {
                networkInfoFeature.setStatus(networkEvent.getStatus());
            }
        }
    }

    /**
     * Handles a skip. The first time, while skipConfirmEnabled is true, it only asks for
     * confirmation with sheet 450. After that, it stops the current presenter by id, resets the
     * status and the event status to 0, marks the feature done and moves straight to the next
     * test.
     */
    @Override
    public void showFeatureError(int featureId) {
        if (skipConfirmEnabled) {
            showBottomSheet(450, new BottomSheetInfo(450, "", context.getString(StringIds.skipConfirmMessage), "", 0,
                    context.getString(StringIds.skipConfirmLabel), context.getString(StringIds.continueLabel), "", -1, true));
            return;
        }

        // Nothing happens when no test is current.
        if (currentFeature != null) {
            switch (featureId) {
                case 14:
                    updateTouchStatus(true);
                    break;
                case 17:
                case 19:
                    if (currentTest instanceof TextToSpeechFeaturePresenter) {
                        ((TextToSpeechFeaturePresenter) currentTest).speakDiagnosis();
                    }
                    break;
                case 20:
                    if (currentTest instanceof InfoFeaturePresenter) {
                        ((InfoFeaturePresenter) currentTest).showInfo();
                    }
                    break;
                case 25:
                    if (currentTest instanceof StatusFeaturePresenter) {
                        ((StatusFeaturePresenter) currentTest).refreshStatus();
                        setSensorStatus(0);
                    }
                    break;
                case 27:
                    if (currentTest instanceof ButtonFeaturePresenter) {
                        ((ButtonFeaturePresenter) currentTest).resetButton();
                    }
                    break;
                case 30:
                    if (currentTest instanceof SpeakerFeaturePresenter) {
                        ((SpeakerFeaturePresenter) currentTest).stopSound();
                    }
                    break;
                case 33:
                    if (currentTest instanceof FlashFeaturePresenter) {
                        ((FlashFeaturePresenter) currentTest).toggleFlash();
                    }
                    break;
                case 35:
                    if (currentTest instanceof SoundFeaturePresenter) {
                        ((SoundFeaturePresenter) currentTest).release();
                    }
                    break;
                default:
                    break;
            }
            currentFeature.setStatus(0);
            currentFeature.setStatusString(context.getString(DiagnosisUtilsKt.getDiagnosisStatusString(currentFeature.getStatus())));
            currentFeature.setStatusColor(DiagnosisUtilsKt.getDiagnosisStatusColor(currentFeature.getStatus()));
            // Only StatusEvent and WifiEvent have their status reset; other event types keep
            // theirs.
            if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof StatusEvent) {
                StatusEvent statusEvent = (StatusEvent) currentFeature.getEvent();
                statusEvent.setStatus(0);
                currentFeature.setEvent(statusEvent);
            } else if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof WifiEvent) {
                WifiEvent statusEvent = (WifiEvent) currentFeature.getEvent();
                statusEvent.setStatus(0);
                currentFeature.setEvent(statusEvent);
            }
            // Unlike finishCurrentTest, this advances synchronously, without the 100 ms delay.
            setFeatureState(5, currentFeature);
            clearCurrentTest();
            proceedToNextTest();
        }
    }

    /**
     * A null uuid is passed on as an empty string. This screen finishes, so back from the result
     * screen does not return here.
     */
    private void openResultActivity(String uuid, HashMap<String, Object> previousFeature) {
        hideProgress();
        startActivity(DiagnosisResultActivity.buildResultIntent(context, uuid == null ? "" : uuid, resultFeatures, previousFeature, parameter, diagnosisType));
        overridePendingTransition(AnimIds.enter, AnimIds.hold);
        finish();
    }

    private void launchBatteryHealth(String testName) {
        batteryResultLauncher.launch(BatteryHealthActivity.Companion.createIntent(this, parameter, testName));
    }

    /**
     * The saved attention flag is restored before initView, so a recreation in the middle of a
     * fold change still shows the attention screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showFoldAttention = savedInstanceState.getBoolean("showFoldAttentionScreen", false);
        }
        firstResume = true;
        initView();
    }

    @Override
    public void showToastMessage(String message, boolean setImeFlag) {
        alrelioToast(message, 0, setImeFlag);
    }

    /** Whether location is switched on (GPS or network provider), which the GPS test needs. */
    @Override
    public boolean isPermissionGranted() {
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Keeps the pending attention screen across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("showFoldAttentionScreen", showFoldAttention);
        super.onSaveInstanceState(outState);
    }

    /**
     * The screen is kept on only while the activity is resumed, which onResume sets again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A completed test goes through the same path as a skip, including the confirmation while it
     * is enabled.
     */
    @Override
    public void onTestCompleted() {
        showFeatureError(currentFeature.getId());
    }

    /**
     * After returning from another screen, such as settings, a permission dialog or a test screen,
     * some tests need a restart: 12 and 13 re-apply their tone options, 14 and 27 resume their
     * presenters, and 28 and 29 are recreated from scratch. Nothing runs while the fold state has
     * stopped the run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            if (currentFeature != null && !foldStopped) {
                switch (currentFeature.getId()) {
                    case 12:
                    case 13:
                        if (currentTest instanceof ToneFeaturePresenter) {
                            ((ToneFeaturePresenter) currentTest).setToneOptions(true, currentFeature.getId() == 12);
                        }
                        break;
                    case 14:
                        if (currentTest != null) {
                            currentTest.start();
                        }
                        break;
                    case 27:
                        if (currentTest instanceof ButtonFeaturePresenter) {
                            ((ButtonFeaturePresenter) currentTest).onButtonPressed();
                        }
                        break;
                    case 28:
                    case 29:
                        // Stepping back makes the following increment land on the same feature, so
                        // proceedToNextTest builds a new presenter for it.
                        currentIndex--;
                        proceedToNextTest();
                        break;
                    default:
                        break;
                }
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Closes the sheet and stops presenter requests, the vibrator and the running test before the
     * base class tears down. The mirror-test SDK singleton is cleared so it does not outlive this
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        activeInstances = 0;
        // Requests still running must not call back into a closed screen.
        presenter.clearSubscriptions();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance() != null) {
            alrelio.consumer.mirrortestsdk.alrelio.Alrelio.clear();
        }
        releaseTests();
        super.onDestroy();
    }

    // Scrolls so that the target item ends up in the middle of the list
    class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Returns the distance that puts the item's centre on the list's centre. For example, a
         * box from 0 to 1000 has its centre at 500, and an item from 800 to 900 has its centre at
         * 850, so the result is -350. The snap preference is ignored.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }

}
