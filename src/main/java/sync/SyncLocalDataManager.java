/*
 * Uploads results queued on the device, one saved entry at a time. sync checks the network, runs
 * syncKeys for the diagnosis key list and then for the monitoring key list, and ends with
 * view.finish(). syncKeys reads a list of preference keys, parses the JSON stored under each into
 * a map, adds device details through buildDeviceDetails and gives it to send, which blocks until
 * the first response arrives. Each key list is then rewritten to hold only the keys whose send
 * failed.
 */
package sync;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.diagnosis.DiagnosisServiceWrapper;

import logging.Logger;

import io.reactivex.rxjava3.core.Flowable;

import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.diagnosissdk.DiagnosisIntConstantKt;

/**
 * Sends the results that could not be sent when they were made and were kept on the device
 * (saveDiagnosisResultsLocally / saveMonitoringDataLocally): diagnosis results to
 * addDeviceDiagnosis, monitoring readings to addDeviceEventLog. What the server accepts is
 * removed from the device; the rest stays for the next sync. It runs on the worker's thread and
 * returns when all have been tried.
 */
public class SyncLocalDataManager {
    private final DiagnosisServiceWrapper repository;
    private final SyncLocalDataView view;
    private final AlrelioPref pref;
    private final Context context;

    public SyncLocalDataManager(DiagnosisServiceWrapper repository, SyncLocalDataView view, AlrelioPref pref, Context context) {
        this.repository = repository;
        this.view = view;
        this.pref = pref;
        this.context = context;
    }

    public void sync() {
        // With no network nothing is read or sent, and finish is still called, so the worker ends
        // either way.
        if (!ActivityUtilsKt.isNetworkOnline(context)) {
            Logger.error("sync skipped: network off");
            view.finish();
            return;
        }
        // Diagnosis results go first; a failed upload in one list does not stop the other, since
        // send turns runtime exceptions into false.
        syncKeys(DiagnosisIntConstantKt.DIAGNOSIS_RESULTS_KEYS, true);
        syncKeys(DiagnosisIntConstantKt.MONITORING_RESULTS_KEYS, false);
        view.finish();
    }

    private void syncKeys(String keysName, boolean diagnosisResults) {
        ArrayList<String> keys = pref.getListObject(keysName, String.class);
        if (keys == null || keys.isEmpty()) {
            return;
        }
        ArrayList<String> remaining = new ArrayList<>();
        Type mapType = new TypeToken<HashMap<String, Object>>() { }.getType();
        for (String key : keys) {
            String json = pref.getString(key, "");
            // A key with no stored JSON is skipped and also left out of remaining, so it drops off
            // the list for good.
            if (json == null || json.isEmpty()) {
                continue;
            }
            // Gson parses JSON numbers into Double in an Object-typed map, so a value stored as 12
            // comes back as 12.0.
            HashMap<String, Object> params = new Gson().fromJson(json, mapType);
            if (send(GeneralUtilsKt.buildDeviceDetails(params, context, pref), diagnosisResults)) {
                pref.remove(key);
                pref.remove(key + "converted");
            } else {
                remaining.add(key);
            }
        }
        // Example: keys a, b and c, where b's upload fails and c has no JSON, leave the list as
        // just b.
        pref.putListObject(keysName, remaining);
    }

    @SuppressWarnings("unchecked")
    private boolean send(HashMap<String, Object> data, boolean diagnosisResults) {
        try {
            Flowable<? extends AlrelioResponse<?>> call = diagnosisResults
                    ? repository.addDeviceDiagnosis(data)
                    : repository.addDeviceEventLog(data);
            // blockingFirst waits for the first emitted response; an empty Flowable throws
            // NoSuchElementException, which the catch below turns into a failure.
            AlrelioResponse<?> response = call.blockingFirst();
            // Only a non-null response with isSuccess true counts; anything else keeps the key for
            // the next sync.
            return response != null && response.isSuccess();
        } catch (RuntimeException e) {
            Logger.error("sync failed: " + e.getMessage());
            return false;
        }
    }
}
