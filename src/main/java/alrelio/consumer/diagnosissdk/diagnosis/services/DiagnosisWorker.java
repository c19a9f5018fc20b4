/*
 * Runs a queue of device diagnosis tests in the background as a WorkManager worker and hands the
 * results to a presenter. doWork parses the feature parameters from the input data, builds the
 * ordered feature list, injects dependencies, starts the first test and then blocks on the shared
 * waitLock. Each test is created by DiagnosisTestFactory with this worker passed in as its
 * DiagnosisView. The setFeatureState callback records the current feature and starts the next one,
 * so the run advances through callbacks rather than a loop. Once the index passes the last
 * feature, the boot and SIM dates are filled in and postResults sends everything to the injected
 * DiagnosisPresenter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.libraries.places.api.Places;

import logging.Logger;

import di.DiagnosisTestComponent;

import diagnosis.features.DiagnosisPresenter;
import diagnosis.presenter.BluetoothFeaturePresenter;
import diagnosis.presenter.DiagnosisFeatureBase;
import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.MicFeaturePresenter;
import diagnosis.presenter.ProgressFeaturePresenter;
import diagnosis.presenter.ScreenFeaturePresenter;
import diagnosis.presenter.ToneFeaturePresenter;

import factory.DiagnosisTestFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.DateTimeUtils;
import alrelio.base.sdk.util.JsonUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * This is the Diagnosis service worker. <br/>This class has the following features:
 * <ul>
 * <li>Fetch the diagnosis data from the worker input data to execute different tests.</li>
 * <li>Prepare the Diagnosis test result and post the results.</li>
 * </ul>
 */


public class DiagnosisWorker extends Worker implements DiagnosisView {

    /**
     * Set by injectDependencies. It is used to create each test, to reach the Wi-Fi and location
     * services, to check the network and to format the boot date, so it must be injected before
     * runNextFeature first runs.
     */
    @BaseSdkApplicationContext
    Context appContext;
    /**
     * Injected preferences, passed on to DiagnosisTestFactory in prepareFeatures.
     */
    AlrelioPref pref;
    /**
     * Receives the finished run in postResults, through one of two calls chosen by
     * diagnosisSource.
     */
    DiagnosisPresenter diagnosisManager;
    /**
     * diagnosisSource 4 selects the periodic monitoring list and sendUserEventResults; any other
     * value uses the requested feature names and postFeatureResults. featureIndex starts at -1 and
     * is pre-incremented, so the first run reads index 0.
     */
    private int diagnosisType, diagnosisSource, featureIndex;
    /**
     * Feature names taken from the parameter JSON; they are read only when diagnosisSource is not
     * 4.
     */
    private List<String> featureNames;
    /**
     * Filled with the current time, just before posting, only when the parameters carry no first
     * boot date; otherwise it stays null.
     */
    String firstBootDate= null;
    /**
     * Copied from the parameters just before posting, when they carry a non-empty SIM activation
     * date.
     */
    String simActivationDate= null;
    /**
     * Features reported back through setFeatureState, plus any list passed to showFeatureList;
     * this is what gets posted.
     */
    private ArrayList<DiagnosisFeature> completedFeatures;
    /**
     * Ordered run list built by buildFeatureList; featureIndex points into it.
     */
    private ArrayList<DiagnosisFeature> pendingFeatures;
    private DiagnosisFeature currentFeature;
    /**
     * Test for currentFeature; it is set to null before moving on to the next feature.
     */
    private DiagnosisFeatureBase currentTest;
    /**
     * Parsed from the input data; it stays null when the input has no parameter string.
     */
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Fetched only when a feature with id 10 runs online; until then isPermissionGranted returns
     * false.
     */
    private LocationManager locationManager;

    /**
     * Keyed by feature id in list order; a duplicate id replaces the stored feature but keeps its
     * first position.
     */
    private LinkedHashMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Taken from the parameters and passed only to postFeatureResults.
     */
    private boolean userPrompt;

    /**
     * Created in prepareFeatures; runNextFeature needs it, so prepareFeatures must run first.
     */
    private DiagnosisTestFactory testFactory;

    /**
     * Only hands the context and parameters to Worker; the injected fields stay null until doWork
     * calls injectDependencies.
     */
    public DiagnosisWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs on WorkManager's background thread and returns only after waitLock wakes it, or at once
     * when no features were built.
     */
    @NonNull
    @Override
    public Result doWork() {

        //prepare all fields and variable
        completedFeatures = new ArrayList<>();
        // The fields are reset on each run. The defaults, source 2 and type 1, remain when the
        // input has no parameters.
        pendingFeatures = new ArrayList<>();
        featureIndex = -1;
        currentFeature = null;
        diagnosisSource = 2;
        diagnosisType = 1;
        featureMap = new LinkedHashMap<>();
        userPrompt = false;

        // fetch the feature params json
        loadFeatureParameters();

        // fetch the features and prepare the diagnosis feature list
        buildFeatureList();

        //manually inject the dependency in this class
        injectDependencies();

        // With no parameters, buildFeatureList returns early and the list stays empty, so nothing
        // runs, no results are posted and the worker reports success at once.
        if (pendingFeatures != null && pendingFeatures.size() > 0) {
            //map the featureList and assign test factory
            prepareFeatures();

            //run the features one by one
            runNextFeature();

            // block the worker thread until waitLock is notified
            synchronized (waitLock) {
                try {
                    // The thread stays here while the tests run. Their callbacks drive
                    // runNextFeature on whatever thread calls them, not on this one.
                    waitLock.wait();
                } catch (InterruptedException e) {
                    Logger.error(e.getLocalizedMessage());
                    // Restores the interrupt flag that wait() cleared, so code higher up can still
                    // see it; the method still returns success.
                    Thread.currentThread().interrupt();
                }
            }
        }

        Logger.info("DiagnosisWorker finished");
        // Success is reported whatever the test outcomes were; the outcomes travel through
        // postResults, not through the worker result.
        return Result.success();
    }

    /**
     * Reads the "diagnosis_feature_parameter" JSON string. When it is missing or empty, every
     * field keeps the default set in doWork, and "diagnosis_type" is not read at all.
     */
    private void loadFeatureParameters() {
        Data data= getInputData();
        String params= data.getString("diagnosis_feature_parameter");
        if (!TextUtils.isEmpty(params)) {
            featureParameter= (DiagnosisFeatureParameter) JsonUtilsKt.getJsonFromString(params, DiagnosisFeatureParameter.class);
            featureNames = featureParameter.getFeatureList();
            diagnosisSource = featureParameter.getDiagnosisSource();
            userPrompt= featureParameter.isDiagnosisUserPrompt();
            diagnosisType = data.getInt("diagnosis_type", 1);
        }
    }

    /**
     * Fills appContext, diagnosisManager and pref through the component built from Alrelio's
     * diagnosis component.
     */
    private void injectDependencies() {
        // Fills appContext, diagnosisManager and pref through the generated members injector.
        // BaseViewModule wraps this worker as the view, and this call must come before
        // prepareFeatures, which hands pref to the factory.
        DiagnosisTestComponent.builder().diagnosisComponent(Alrelio.getInstance().getDiagnosisComponent())
                .baseViewModule(new BaseViewModule(this))
                .build().injectDiagnosisWorker(this);
    }

    /**
     * Reached at the end of runNextFeature and from showResults. Monitoring runs (source 4) send
     * only the completed features and dates, while other runs also send the type, source, prompt
     * flag and full parameters.
     */
    private void postResults() {
        if (diagnosisSource == 4)
            diagnosisManager.sendUserEventResults(completedFeatures, firstBootDate, simActivationDate);
        else
            diagnosisManager.postFeatureResults(completedFeatures, diagnosisType, diagnosisSource, userPrompt, firstBootDate, simActivationDate,featureParameter);
    }

    /**
     * The factory receives this worker as its view together with the parsed parameters and the
     * injected preferences.
     */
    private void prepareFeatures() {
        if (pendingFeatures != null) {
            for (DiagnosisFeature feature : pendingFeatures) {
                featureMap.put(feature.getId(), feature);
            }
        }

        testFactory = new DiagnosisTestFactory(this, featureParameter, pref);
    }

    private void buildFeatureList() {
        // Monitoring uses the fixed periodic list from DiagnosisConstantKt instead of the
        // requested names; both branches pass true and the same config to
        // buildDiagnosisFeatureList.
        if (diagnosisSource == 4) {
            Logger.info("Diagnosis Worker started for Monitoring");
            ArrayList<String> perioDicDiagnosisList= DiagnosisConstantKt.getPERIODIC_DIAGNOSIS_LIST();
            pendingFeatures = DiagnosisUtilsKt.buildDiagnosisFeatureList(perioDicDiagnosisList, true,
                    featureParameter, featureParameter.getDiagnosisConfig());
        } else {
            Logger.info("Diagnosis Worker started for RemoteDiagnosis");
            // Returning here leaves pendingFeatures as the empty list made in doWork, so doWork
            // skips the run.
            if (featureParameter == null)
                return;
            // An absent name list becomes an empty one, which is passed on to
            // buildDiagnosisFeatureList.
            if (featureNames == null)
                featureNames = new ArrayList<>();
            pendingFeatures = DiagnosisUtilsKt.buildDiagnosisFeatureList((ArrayList<String>) featureNames, true,
                    featureParameter, featureParameter.getDiagnosisConfig());
        }
    }

    /**
     * Starts the next pending test, or posts results when none remain. For example, with three
     * features, calls raise the index to 0, 1 and 2 and start each test; the fourth call raises it
     * to 3, which is not below 3, so results are posted. Each case starts its test in its own way,
     * and the factory may return null, so most cases check the test first.
     */
    private void runNextFeature() {
        if (++featureIndex < pendingFeatures.size()) {
            currentFeature = pendingFeatures.get(featureIndex);
            currentTest = testFactory.create(appContext, currentFeature);
            switch (currentFeature.getId()) {
                case 4:
                    if(currentTest!=null && currentTest instanceof ProgressFeaturePresenter)
                        ((ProgressFeaturePresenter)currentTest).setProgress(featureParameter.getDiagnosisSource());
                    // Feature 4 starts by receiving the diagnosis source as its progress value.
                    break;
                case 5:
                    WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // On API 28 and below the worker may switch Wi-Fi on itself. On newer versions
                    // it proceeds only if Wi-Fi is already on; otherwise the next feature starts.
                    if (wifiManager.isWifiEnabled() ||
                            (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && wifiManager.setWifiEnabled(true))) {
                        if(currentTest!=null && currentTest instanceof ScreenFeaturePresenter) {
                            ((ScreenFeaturePresenter)currentTest).setScreenBrightness(false,featureParameter.getDiagnosisSource());

                        }
                        else {
                            // Wi-Fi is available but the test is not a ScreenFeaturePresenter, so
                            // the feature is skipped without being recorded. Each skip recurses
                            // one level deeper.
                            currentTest = null;
                            runNextFeature();
                        }
                    } else {
                        currentTest = null;
                        runNextFeature();
                    }
                    break;
                case 10:
                    // The location check runs only when the device is online and Places is
                    // initialized. Otherwise connectDevice is called directly.
                    if(ActivityUtilsKt.isNetworkOnline(appContext) && Places.isInitialized()) {
                        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
                        // With a GPS or network location provider enabled, the Bluetooth test
                        // connects; otherwise it scans for devices.
                        if (isPermissionGranted()) {
                            if(currentTest!=null && currentTest instanceof BluetoothFeaturePresenter)
                                ((BluetoothFeaturePresenter)currentTest).connectDevice();
                        }
                        else{
                            if(currentTest!=null && currentTest instanceof BluetoothFeaturePresenter)
                                ((BluetoothFeaturePresenter)currentTest).scanDevices();
                        }
                    }
                    else{
                        ((BluetoothFeaturePresenter)currentTest).connectDevice();
                    }

                    break;
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                    // These ids need no setup and are started through the common start() call.
                    if(currentTest!=null)
                        currentTest.start();
                    break;
                case 11:
                    // Feature 11 only has its microphone enabled. setFeatureState does not add id
                    // 11 to completedFeatures.
                    if(currentTest!=null && currentTest instanceof MicFeaturePresenter)
                        ((MicFeaturePresenter)currentTest).setMicEnabled(true);
                    break;


                case 12:
                    // Through the fall-through, feature 12 receives two calls in order, (false,
                    // true) and then (false, false); feature 13 receives only the second.
                    if(currentTest!=null && currentTest instanceof ToneFeaturePresenter)
                        ((ToneFeaturePresenter)currentTest).setToneOptions(false,true);
                    // falls through

                case 13:
                    if(currentTest!=null && currentTest instanceof ToneFeaturePresenter)
                        ((ToneFeaturePresenter)currentTest).setToneOptions(false,false);
                    break;

                default:
                    // For any other id no test is started here.
                    break;

            }
        } else if(!isStopped())
        {
            // Reached once the index passes the end. If WorkManager has already stopped the
            // worker, nothing is posted.
            Logger.info("results posting");
            if (TextUtils.isEmpty(featureParameter.getFirstBootDate())) {
                // The current local time, formatted with milliseconds and a zone offset, stands in
                // for a missing first boot date.
                firstBootDate = DateTimeUtils.getFormattedDate( Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", appContext);
            }
            if(!TextUtils.isEmpty(featureParameter.getSimActivationDate()))
                simActivationDate = featureParameter.getSimActivationDate();
            postResults();
        }
    }

    /**
     * The worker has no screen, so this and the other empty DiagnosisView callbacks deliberately
     * do nothing.
     */
    @Override
    public void trackEvent(String event, HashMap<String, Object> params) {

    }

    @Override
    public void updateProgress(int val) {

    }
    /**
     * The callback that moves the run forward. It records currentFeature rather than looking up
     * featureId, ignores isSuccess, and after a stop it no longer advances, so no results are
     * posted.
     */
    @Override
    public void setFeatureState(int featureId, boolean isSuccess) {
        if(!isStopped()) {
            if(currentFeature.getId()!=11)
                completedFeatures.add(currentFeature);
            currentTest = null;
            runNextFeature();
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void showFeatureError(int featureId) {

    }

    @Override
    public void hideFeature(int i) {

    }

    @Override
    public void showResults() {
        // Posts immediately with whatever has been collected so far.
        postResults();
    }

    @Override
    public void showFeatureList(ArrayList<DiagnosisFeature> list) {
        // Appends the whole list given by the caller to the results, without checking for
        // duplicates.
        completedFeatures.addAll(list);
    }

    @Override
    public void accessTokenExpired() {
    }

    @Override
    public void showBottomSheet(int i, BottomSheetInfo bottomSheetInfo) {

    }

    @Override
    public AppCompatActivity getActivity() {
        // Always null, since the worker runs without an activity.
        return null;
    }

    @Override
    public boolean isPermissionGranted() {
        // Despite its name, it reports whether the GPS or network location provider is on. It is
        // false until case 10 has fetched the LocationManager.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void showToastMessage(String s, boolean b) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initView() {

    }

    /**
     * Static, so every DiagnosisWorker in the process shares this one monitor. doWork waits on it,
     * and only code that notifies this same object can release that wait.
     */
    public static final Object waitLock = new Object();

}
