/*
 * Background work that runs once the device has booted and drives warranty registration until it
 * can report a result. startWork injects dependencies, starts the flow in initView and returns a
 * future that stays pending until setProgressVisible completes it with success or failure. Two
 * paths can complete it. ActivationSubmitter calls back through the EstimatorProgressView methods.
 * A three-second polling timer retries registration and may open a screen for the user. Polling
 * also stops when another part of the app sets the static cancelRequested flag.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import prefs.AppPrefs;

import logging.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppHelper;
import app.config.DeviceInfo;

import app.di3.InjectorFactory;

import app.config.FeatureFlags;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.base.sdk.util.ActivityUtilsKt;

import com.google.common.util.concurrent.ListenableFuture;

import modules.FirstBootWorkerModule;

import app.estimator.ui.EstimatorProgressView;

public class FirstBootWorker extends ListenableWorker implements EstimatorProgressView {

    protected Context context;

    /**
     * Checked on each polling tick; when true, the timer stops, the flag is reset to false and the
     * work finishes with success.
     */
    public static boolean cancelRequested;

    protected ActivationSubmitter activationSubmitter;
    protected ServifyPreferences alrelioPref;
    /**
     * Static, so a new worker replaces the reference held by an earlier one.
     */
    private static Timer pollTimer;

    /**
     * Prevents launching the first screen again on later ticks while the app stays in the
     * foreground.
     */
    private boolean firstBootHandled = false;
    private SettableFuture<Result> resultFuture;

    public FirstBootWorker(Context context,
                           WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private void injectDependencies() {

        // Builds a component from the application's component plus a module holding this worker,
        // then fills context, activationSubmitter and alrelioPref through FirstBootWorkerInjector.
        InjectorFactory.builder()
                .setAppComponent(((AlrelioApp) getApplicationContext()).getAppComponent())
                .setModule(new FirstBootWorkerModule(this))
                .build().injectFirstBootWorker(this);

    }

    @Override
    public ListenableFuture<Result> startWork() {

        // Created before anything else because initView can complete it before startWork returns.
        resultFuture = SettableFuture.create();
        Logger.debug("First boot doWork called");
        // Injection must come before initView, which uses context, alrelioPref and
        // activationSubmitter.
        injectDependencies();

        initView();

        return resultFuture;

    }

    public void initView() {

        // Both branches may run: polling for branded or SIM builds, and direct submission when the
        // silent-diagnosis or warranty flags apply.
        if (FeatureFlags.brandedDevice || FeatureFlags.simDevice) {
            startPolling();
        }

        if (FeatureFlags.silentDiagnosis || ((FeatureFlags.warrantyOnBoot || FeatureFlags.warrantyRetry || FeatureFlags.serverRegistration) && AppHelper.isSystemApp(context))) {

            activationSubmitter.saveFirstBootDate(context, alrelioPref);

        }

    }


    @Override
    public void setProgressVisible(boolean isVisible) {
        Logger.debug("First boot stopping FirstBootWorker");
        // The first call decides the outcome; the future is already done for any later call, so
        // that call does not change the result.
        resultFuture.set(isVisible ? Result.success() : Result.failure());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToastMessage(String message, boolean isShort) {

    }

    @Override
    public void accessTokenExpired() {

    }


    private void launchFirstScreen() {
        boolean isUserSetupComplete = AppHelper.isSetupComplete(context);
        boolean isAppIsInBackground = ActivityUtilsKt.isAppIsInBackground(context);

        Logger.debug("First boot worker isUserSetupComplete: " + isUserSetupComplete);
        Logger.debug("First boot worker isAppIsInBackground: " + isAppIsInBackground);

        // Going to the background clears the handled flag so that the screen can be launched again
        // on a later tick.
        if (isAppIsInBackground) {
            firstBootHandled = false;
        }

        if (!firstBootHandled && isUserSetupComplete) {
            firstBootHandled = true;

            if (FeatureFlags.brandedDevice || FeatureFlags.simDevice) {

                // Nothing is launched on devices without SIM support.
                if (ActivityUtilsKt.isSimSupport(context)) {

                    if (ActivityUtilsKt.isNetworkOnline(context)) {
                        Intent intent = new Intent(context, SplashActivity.class);
                        // NEW_TASK is required because this context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent warrantyIntent = new Intent(context, WarrantyRegistrationActivity.class);
                        warrantyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(warrantyIntent);
                    }
                }
            }
        }


        // Every call finishes the work with success, whether or not a screen was launched.
        setProgressVisible(true);
    }

    private void registerWarranty() {
        Logger.debug("First boot registerWarranty called");
        // Not registered locally leads to the first screen. Registered both locally and on the
        // server finishes with success. Registered locally but not on the server resubmits the
        // saved "FirstBoot" parameters when online, or opens the first screen when none were
        // saved.
        boolean warrantyRegistration = alrelioPref.getBoolean("WarrantyRegistration");
        Logger.debug("First boot worker warrantyRegistration : " + warrantyRegistration);

        if (warrantyRegistration) {

            boolean warrantyRegisteredOnServer = alrelioPref.getBoolean("WarrantyRegisteredOnServer");
            Logger.debug("First boot worker  WarrantyRegistrationOnServer : " + warrantyRegisteredOnServer);

            if (!warrantyRegisteredOnServer) {
                HashMap<String, Object> params = AppPrefs.get("FirstBoot", null);
                Logger.debug("params : " + new com.google.gson.Gson().toJson(params));
                if (params == null) {
                    Logger.debug("params null");
                    launchFirstScreen();
                } else {
                    // Offline ticks do nothing here; the next poll tries again.
                    if (ActivityUtilsKt.isNetworkOnline(context)) {
                        // Device identifiers are read again before each resubmission instead of
                        // reusing the saved ones.
                        params.put("Serial", DeviceInfo.resolveSerial(context));
                        params.put("ProductUniqueID", DeviceInfo.getProductUniqueId(context));
                        params.put("AlternateUniqueKey", DeviceInfo.getAlternateUniqueKey(context));
                        activationSubmitter.submitActivationData(params);
                    }
                }
            } else {
                setProgressVisible(true);
            }
        } else {
            launchFirstScreen();
        }
    }


    private void startPolling() {
        pollTimer = new Timer();

        // Runs immediately and then every three seconds; ticks on devices without SIM support do
        // nothing.
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                if (cancelRequested) {
                    pollTimer.cancel();
                    pollTimer.purge();
                    cancelRequested = false;
                    setProgressVisible(true);
                } else {
                    if (ActivityUtilsKt.isSimSupport(context)) {

                        registerWarranty();

                        boolean status = alrelioPref.getBoolean("WarrantyRegistration");
                        boolean statusServer = alrelioPref.getBoolean("WarrantyRegisteredOnServer");
                        // Polling stops only once both the local and the server flags are true, as
                        // read after registerWarranty has run.
                        if (status && statusServer) {
                            if (pollTimer != null) {
                                pollTimer.cancel();
                                pollTimer.purge();
                            }
                        }
                    }
                }
            }
        }, 0, 3000);
    }

}
