/*
 * Refreshes remote data when a broadcast arrives. It checks for a context and a network
 * connection, and makes sure the application component can supply its dependencies. It then
 * requests the app configuration, copies the data source, scheduler provider and preferences into
 * public fields, and asks the server for banners. The banner request reports back through the
 * ApiResponseListener callbacks on this same object. Only a successful "getBanners" response is
 * acted on there, and then only by logging.
 */
package alrelio.android.consumer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import preferences.ServifyPreferences;

import app.config.RequestSubscriber;

import app.config2.AppConfigManager;

import app.api.RemoteDataSource;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.ActivityUtilsKt;

import alrelio.consumer.api.ApiResponseListener;

import app.di.module.ConsumerSchedulerProvider;

public class LocaleChangedReceiver extends BroadcastReceiver implements ApiResponseListener {

    private final String tag = "LocaleChangedReceiver";
    public RemoteDataSource remoteDataSource;
    public ConsumerSchedulerProvider schedulerProvider;
    public ServifyPreferences alrelioPref;

    public LocaleChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.debug("LocaleChangedReceiver");


        // Without a context there is no application to reach, and offline there is no point in
        // issuing requests, so both cases end quietly.
        if (context == null || !ActivityUtilsKt.isNetworkOnline(context)) {
            return;
        }

        // Every dependency is checked on the application component before use; if any is missing,
        // the broadcast is ignored rather than failing later.
        if (((AlrelioApp) context.getApplicationContext()).getAppComponent() != null &&
                ((AlrelioApp) context.getApplicationContext()).getAppComponent().getRemoteDataSource() != null &&
                ((AlrelioApp) context.getApplicationContext()).getAppComponent().getSchedulerProvider() != null &&
                ((AlrelioApp) context.getApplicationContext()).getAppComponent().getGlide() != null) {

            try {

                AppConfigManager appConfigManager = new AppConfigManager(context);
                appConfigManager.requestAppConfig();

                // These assignments must happen before loadBanners, which reads all three fields.
                remoteDataSource = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getRemoteDataSource();
                schedulerProvider = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getSchedulerProvider();
                alrelioPref = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getAlrelioPref();

                loadBanners();

            } catch (NullPointerException e) {
                // A null returned by any getter between the check above and its use ends up here
                // with a log line instead of escaping from onReceive.
                Logger.debug("Null Pointer Exception");

            }
        }
    }

    /**
     * Needs alrelioPref, remoteDataSource and schedulerProvider to be set first, which onReceive
     * does just before calling this.
     */
    public void loadBanners() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", alrelioPref.getConsumerId());

        // The request name "getBanners" is what onSuccess matches on to route the response, so
        // both strings must stay identical.
        RequestSubscriber.subscribe("getBanners", remoteDataSource.buildRequest(params), schedulerProvider, this);

    }

    private void handleBannerResponse(AlrelioResponse<ArrayList<Banner>> serverResponse) {
        // Offline responses and responses with no data take the first branch; in either branch the
        // method only logs and stores nothing.
        if (serverResponse.isOffline() || serverResponse.getData() == null) {
            Logger.info("Displaying locally saved results");
        } else {
            Logger.info("Saving banners result from api");
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse serverResponse, HashMap<String, Object> params) {
        if ("getBanners".equals(requestName)) {
            handleBannerResponse((AlrelioResponse<ArrayList<Banner>>) serverResponse);
        }
    }

    /**
     * Failures, errors, completion and session expiry are received but ignored.
     */
    @Override
    public void onFailure(String requestName, AlrelioResponse serverResponse, HashMap<String, Object> params) {

    }

    @Override
    public void onError(String requestName, Throwable t, HashMap<String, Object> params) {

    }

    @Override
    public void deleteSubscriberOnComplete(String requestName, Disposable apiSubscriber) {

    }

    @Override
    public void onSessionExpired() {

    }


}
