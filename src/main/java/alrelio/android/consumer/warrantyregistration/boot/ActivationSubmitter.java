/*
 * Submits a device's first-boot activation record to the server and reports the outcome to a
 * progress view. saveFirstBootDate builds or reuses the stored "FirstBoot" parameters and starts a
 * one-second retry timer. Once the network is online, the timer calls submitActivationData and
 * stops. The server reply comes back through onSuccess, onFailure or onError, which write the
 * registration flags to preferences and call setProgressVisible on the view, with true meaning
 * success and false meaning failure. The retry timer is static, so all instances share one timer,
 * and starting a new one cancels the old.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;
import android.os.Build;

import prefs.AppPrefs;

import logging.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.api.RemoteDataSource;

import app.config.DeviceInfo;
import app.config.RequestSubscriber;

import app.config.FeatureFlags;

import preferences.ServifyPreferences;

import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.ActivityUtilsKt;

import app.estimator.ui.EstimatorProgressView;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class ActivationSubmitter extends ActivationSubmitterBase {

    private final EstimatorProgressView warrantyView;
    private final ServifyPreferences alrelioPref;
    /**
     * Shared across instances; startRetryTimer replaces it and cancelRetryTimer clears it.
     */
    private static Timer retryTimer;
    private int retriesLeft;

    ActivationSubmitter(ServifyPreferences alrelioPref, RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView baseView, Context context) {
        super(remoteDataSource, schedulerProvider, baseView, context);
        // The view passed in must implement EstimatorProgressView, otherwise this cast throws
        // during construction.
        this.warrantyView = (EstimatorProgressView) baseView;
        this.alrelioPref = alrelioPref;
    }

    /**
     * Called from inside the timer task, so it stops the timer that is running it. On success the
     * view is left alone because the server reply will report the result; on failure the view is
     * told at once.
     */
    private void cancelRetryTimer(boolean isSuccess) {
        // cancel retry timer
        Logger.debug("canceling timer");
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer.purge();
        }
        retryTimer = null;
        if (!isSuccess)
            warrantyView.setProgressVisible(false);
    }

    private void handleRegistrationResult(AlrelioResponse serverResponse, HashMap<String, Object> params) {

        // The server-side flag is written only when a non-empty serial was sent, so a reply for a
        // request without one leaves the stored value unchanged.
        if (params.get("Serial") != null && !params.get("Serial").equals("")) {
            alrelioPref.putBoolean("WarrantyRegisteredOnServer", serverResponse.isSuccess());
        }
        if (serverResponse.isSuccess()) {
            // The local registration flag is only ever set to true here, on success; it is never
            // cleared in this class.
            if (FeatureFlags.warrantyOnBoot || FeatureFlags.warrantyRetry || FeatureFlags.serverRegistration || FeatureFlags.silentDiagnosis) {
                alrelioPref.putBoolean("WarrantyRegistration", true);
            }
        }
        warrantyView.setProgressVisible(serverResponse.isSuccess());
    }

    public void startRetryTimer(final HashMap<String, Object> params) {

        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = new Timer("RetryTimer");
        // The task runs at once and then every second. Offline ticks at 0, 1, 2, 3 and 4 seconds
        // count 5 down to 0, so after the fifth offline check the timer stops and the view
        // receives false.
        retriesLeft = 5;
        retryTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // One online tick is enough: the data is submitted and the timer stops.
                if (ActivityUtilsKt.isNetworkOnline(context)) {
                    submitActivationData(params);
                    cancelRetryTimer(true);
                } else {
                    retriesLeft--;

                    if (retriesLeft <= 0) {
                        cancelRetryTimer(false);
                    }
                }
            }
        }, 0, 1000); //run every 1 second
    }

    void saveFirstBootDate(Context context, ServifyPreferences alrelioPref) {
        Logger.debug("saveFirstBootDate called");
        boolean warrantyRegisteredOnServer = alrelioPref.getBoolean("WarrantyRegisteredOnServer");
        if (!warrantyRegisteredOnServer) {
            // Reusing the saved map keeps the first attempt's ActivationDate, in seconds since the
            // epoch, across later runs until the server confirms registration.
            HashMap<String, Object> params = AppPrefs.get("FirstBoot", null);

            if (params == null) {
                Logger.debug("Param found null in boot service");
                params = new HashMap<>();
                params.put("ActivationDate", System.currentTimeMillis() / 1000);
                params.put("Serial", DeviceInfo.resolveSerial(context));
                params.put("Manufacturer", android.os.Build.MANUFACTURER);
                params.put("Product", android.os.Build.PRODUCT);
                params.put("Device", android.os.Build.DEVICE);
                params.put("Model", android.os.Build.MODEL);
                params.put("ProductUniqueID", DeviceInfo.getProductUniqueId(context));
                params.put("AlternateUniqueKey", DeviceInfo.getProductUniqueId(context));
                params.put("DeviceID", DeviceInfo.getDeviceId(context));
                // Saved before the first submission so that a later run finds the same parameters.
                AppPrefs.put("FirstBoot", params);
            }
            startRetryTimer(params);

        } else {
            // Already registered on the server, so success is reported without a request.
            warrantyView.setProgressVisible(true);
        }
    }

    public void submitActivationData(HashMap<String, Object> params) {
        // Adds the stored total running time on every call, which also changes the map the caller
        // passed in; the value is 0 when nothing has been stored yet.
        params.put("TimeSinceBoot", AppPrefs.get("TotalBootTime", 0));
        // The params are passed through so that the callbacks can read "Serial" from them.
        RequestSubscriber.subscribeRequest("submitActivationData", remoteDataSource.submitActivationData(params), schedulerProvider, this, params);
    }

    @Override
    public void onError(String requestName,  Throwable t, HashMap<String, Object> params) {
        super.onError(requestName, t, params);
        // A transport error marks the device as not registered and ends the waiting view with
        // failure.
        alrelioPref.putBoolean("WarrantyRegisteredOnServer", false);
        warrantyView.setProgressVisible(false);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse serverResponse, HashMap<String, Object> params) {
        // Both replies go through the same handler, which decides by serverResponse.isSuccess()
        // rather than by which callback ran.
        switch (requestName) {
            case "submitActivationData":
                handleRegistrationResult(serverResponse, params);

                break;
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse serverResponse, HashMap<String, Object> params) {
        switch (requestName) {
            case "submitActivationData":

                handleRegistrationResult(serverResponse, params);
                break;
        }
    }


}
