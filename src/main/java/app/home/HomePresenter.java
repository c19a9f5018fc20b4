/*
 * Loads home banners and counts recent completed diagnoses for a BannerView. Each request goes
 * through RequestSubscriber under a call-type string that is also added to pendingRequests.
 * onSuccess, onError and onFailure switch on that string, remove it, hide progress and render the
 * result. Diagnoses come from the server when the app is online, or from saved history read on the
 * io scheduler when offline, and both paths meet in showDiagnoses. Most paths end in
 * onNoPendingRequests, which tells the view once every tracked call type is gone.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.Logger;
import io.reactivex.rxjava3.core.Flowable;
import app.prefs.AppPreferences;

import app.api.RemoteDataSource;
import app.config.BottomSheetUtils;
import app.config.DeviceInfo;
import app.config.DiagnosisParamsFactory;
import app.config.RequestSubscriber;
import app.data.LocalDataSource;

import analytics.AnalyticsManager;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

/**
 * Loads banners and the count of recent completed diagnoses for a {@link BannerView}.
 */
public class HomePresenter extends HomeBasePresenter {

    private BannerView bannerView;
    /**
     * Remembered so that a successful addDefaultDeviceOfTempConsumer call can re-run
     * loadDiagnosisData with the same activity.
     */
    AppCompatActivity activity;
    /**
     * Call types still in flight. Each callback removes one matching entry, so two fetchBanners
     * calls before a reply need two replies before the list empties.
     */
    private List<String> pendingRequests;
    private final AppPreferences preferences;

    /**
     * homeView goes to the base as its view and is also kept as bannerView. The inherited
     * remoteDataSource and schedulerProvider are then set again here.
     */
    public HomePresenter(RemoteDataSource remoteService, LocalDataSource localService, BannerView homeView,
                         ConsumerSchedulerProvider schedulerProvider, Context context, AnalyticsManager analyticsManager,
                         AppPreferences preferences) {
        super(remoteService, localService, schedulerProvider, homeView, context, analyticsManager);
        this.remoteDataSource = remoteService;
        this.bannerView = homeView;
        this.schedulerProvider = schedulerProvider;
        this.preferences = preferences;
        this.pendingRequests = new ArrayList<>();
    }

    public void fetchBanners() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());

        RequestSubscriber.subscribe("getBanners", remoteDataSource.fetchBanners(params), schedulerProvider, this);
        pendingRequests.add("getBanners");
    }

    public void loadDiagnosisData(AppCompatActivity activity) {
        // Stored before the null check. A null activity returns with nothing requested, so no
        // callback and no onNoPendingRequests follow from this call.
        this.activity = activity;
        if (activity == null) return;
        if (AppState.isAppOnline()) {
            DeviceInfo deviceInfo = DeviceInfo.from(activity);
            HashMap<String, Object> params = new HashMap<>();
            params.put("ProductUniqueID", deviceInfo.getProductUniqueId());
            params.put("DownloadedDeviceUniqueKey", deviceInfo.getDownloadedDeviceUniqueKey());
            disposables.add(RequestSubscriber.subscribe("getDiagnosisData", remoteDataSource.fetchDiagnosisData(params), schedulerProvider, this));
            pendingRequests.add("getDiagnosisData");
        } else {
            loadLocalDataAsync();
        }
    }

    /**
     * Example: with getBanners and getDiagnosisData both tracked, the banners reply leaves one
     * entry, so the view hears nothing until the diagnosis reply arrives.
     */
    private void onNoPendingRequests() {
        if (pendingRequests.isEmpty()) {
            bannerView.onNoPendingRequests();
        }
    }

    // Offline: reads the saved diagnosis history off the main thread.
    @SuppressLint("CheckResult")
    void loadLocalDataAsync() {
        bannerView.showProgress();
        // The supplier runs on io and the result arrives on the main thread. On error, progress is
        // still hidden and onNoPendingRequests still runs.
        Flowable.fromSupplier(this::loadLocalDiagnoses).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread()).subscribe(this::onLocalDataLoaded, throwable -> {
            Logger.debug("Loading local failed " + throwable);
            bannerView.hideProgress();
            onNoPendingRequests();
        });
    }

    /**
     * Never returns null. Missing history becomes an empty list, so showDiagnoses gets a list it
     * can prepend to.
     */
    private ArrayList loadLocalDiagnoses() {
        ArrayList<DiagnosisData> data = BottomSheetUtils.loadDiagnosisHistory(preferences);
        return data == null ? new ArrayList() : data;
    }

    private void onLocalDataLoaded(ArrayList arrayList) {
        Logger.info("Loading local");
        bannerView.hideProgress();
        showDiagnoses(arrayList);
    }

    /**
     * Prepends the diagnoses from DiagnosisParamsFactory to the given list (mutating it), or to a
     * new list if it is null, then counts entries with status 2 that are recent. Example: statuses
     * 2, 2, 1, with the first 10 hours old and the second 100 hours old, gives
     * showDiagnosisCount(true, 1). An empty combined list shows no count.
     */
    private void showDiagnoses(List<DiagnosisData> dataList) {
        if (bannerView != null) {
            if (dataList != null) {
                Logger.debug("dataList was not null " + dataList.size());
                dataList.addAll(0, DiagnosisParamsFactory.fetchLocalDiagnoses(preferences));
            } else {
                Logger.debug("dataList was null");
                dataList = new ArrayList<>();
                dataList.addAll(0, DiagnosisParamsFactory.fetchLocalDiagnoses(preferences));
            }
            if (dataList.size() > 0) {
                ArrayList<DiagnosisData> completed = new ArrayList<>();
                for (DiagnosisData data : dataList) {
                    if (data.getStatus() == 2) {
                        if (isDiagnosisRecent(data)) {
                            completed.add(data);
                        }
                    }
                }
                // If there are entries but none qualifies, the view gets false and 0.
                boolean currentRequest = completed.size() > 0;
                bannerView.showDiagnosisCount(currentRequest, completed.size());
            }
        }
        onNoPendingRequests();
    }

    // True when the diagnosis was created within the last 72 hours.
    private boolean isDiagnosisRecent(DiagnosisData data) {
        if (data == null || data.getCreatedDate() == null) return false;
        try {
            // A new formatter is built on each call because SimpleDateFormat keeps mutable parse
            // state. The pattern needs milliseconds and a numeric zone offset, and text that fails
            // to parse counts as not recent.
            SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            Date date = FORMAT.parse(data.getCreatedDate());
            if (date == null) return false;
            return DiagnosisUtilsKt.isDiagnosisDoneWithinSpecifiedhrs(date.getTime(), 72);
        } catch (ParseException e) {
            Logger.debug(e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void onError(String callType, Throwable throwable, HashMap<String, Object> params) {
        // Removed before rendering, so the onNoPendingRequests check reached below already treats
        // this call as finished.
        pendingRequests.remove(callType);
        bannerView.hideProgress();
        Logger.debug(" onError " + callType);
        switch (callType) {
            case "getBanners":
                showEmptyBanners();
                break;
            case "getDiagnosisData":
                // Falls back to saved history. showDiagnoses handles a null result from
                // loadDiagnosisHistory.
                showDiagnoses(BottomSheetUtils.loadDiagnosisHistory(preferences));
                break;
        }
        // Base error handling runs after the fallback for every call type, including call types no
        // case matches.
        super.onError(callType, throwable, params);
    }

    @Override
    public void onSuccess(String callType, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        pendingRequests.remove(callType);
        bannerView.hideProgress();

        // There is no super call here. A call type with no case only removes its entry and hides
        // progress.
        switch (callType) {
            case "getBanners":
                handleBanners(alrelioResponse);
                break;
            case "getDiagnosisData":
                // The response data is persisted under diagnosis_history_local before
                // showDiagnoses displays and mutates it.
                preferences.save("diagnosis_history_local", (ArrayList<DiagnosisData>) alrelioResponse.getData());
                showDiagnoses((List) alrelioResponse.getData());
                break;
            case "addDefaultDeviceOfTempConsumer":
                saveDefaultDevice(alrelioResponse);
                // This call type is never added to pendingRequests. Diagnoses reload with the
                // activity from the last loadDiagnosisData call.
                loadDiagnosisData(activity);
                break;
        }
    }

    @Override
    public void onFailure(String callType, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        pendingRequests.remove(callType);
        bannerView.hideProgress();
        Logger.debug("onFailure");
        // A banners failure only signals completion and does not call showBanners, whereas the
        // error path shows null banners.
        switch (callType) {
            case "getBanners":
                onNoPendingRequests();
                break;
            case "addDefaultDeviceOfTempConsumer":
                onNoPendingRequests();
                break;
            case "getDiagnosisData":
                showDiagnoses(BottomSheetUtils.loadDiagnosisHistory(preferences));
                break;
        }
    }

    private void handleBanners(AlrelioResponse<ArrayList<Banner>> alrelioResponse) {
        if (alrelioResponse.isOffline() || alrelioResponse.getData() == null) {
            Logger.debug("Displaying locally saved results");
        } else {
            Logger.debug("Saving banners result from api");
        }
        if (bannerView != null)
            bannerView.showBanners(alrelioResponse.getData());

        onNoPendingRequests();
    }

    private void showEmptyBanners() {
        if (bannerView != null)
            bannerView.showBanners(null);

        onNoPendingRequests();
    }

    private void saveDefaultDevice(AlrelioResponse alrelioResponse) {
        Logger.info("Added default device");
        // The default product is set only when a view is attached and data is present, and the
        // data is cast to ConsumerProduct.
        if (bannerView != null && alrelioResponse.getData() != null) {
            AlrelioApp.setDefaultProduct((ConsumerProduct) alrelioResponse.getData());
        }
    }
}
