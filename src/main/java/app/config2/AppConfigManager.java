/*
 * Fetches the app configuration from the server. When the reply carries data, the config is cached
 * on the io scheduler and the reply is then passed to an optional listener on the ui scheduler.
 * The constructor takes the data source, scheduler provider and preferences from the application
 * component only when the network is online and all three are present, so either all three are set
 * or none is. When none is set, requestAppConfig does nothing. Failures and errors are forwarded
 * only for getAppConfig, and getAssets replies build a path for each asset key but load nothing.
 */
package app.config2;

import android.annotation.SuppressLint;
import android.content.Context;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.RequestSubscriber;

import prefs.AppPrefs;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Flowable;

import preferences.UserPreferences;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.AssetContents;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.ActivityUtilsKt;

import alrelio.consumer.api.ApiResponseListener;

import io.reactivex.rxjava3.disposables.Disposable;

import app.di.module.ConsumerSchedulerProvider;

public class AppConfigManager implements ApiResponseListener {
    private UserPreferences preferences;
    private Context context;
    private RemoteDataSource remoteDataSource;
    private ConsumerSchedulerProvider schedulerProvider;
    private ApiResponseListener listener;

    /**
     * The application context must be an AlrelioApp, or the cast throws. The three dependencies
     * are assigned together, so later code can rely on a single null check.
     */
    public AppConfigManager(Context context) {
        this.context = context;
        if(ActivityUtilsKt.isNetworkOnline(context) && ((AlrelioApp) context.getApplicationContext()).getAppComponent()!=null) {
            if(((AlrelioApp) context.getApplicationContext()).getAppComponent().getRemoteDataSource() != null
                    && ((AlrelioApp) context.getApplicationContext()).getAppComponent().getSchedulerProvider() != null
                    && ((AlrelioApp) context.getApplicationContext()).getAppComponent().getAlrelioPref() != null) {
                remoteDataSource = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getRemoteDataSource();
                schedulerProvider = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getSchedulerProvider();
                preferences = ((AlrelioApp) context.getApplicationContext()).getAppComponent().getAlrelioPref();
            }
        }
    }

    /**
     * Delegates to the one-argument constructor first, so the listener is set after the dependency
     * lookup. Without a listener, replies are still cached but no caller is told.
     */
    public AppConfigManager(Context context, ApiResponseListener appConfigListener) {
        this(context);
        this.listener = appConfigListener;

    }

    public void requestAppConfig() {
        if(remoteDataSource != null && schedulerProvider !=null) {
            RequestSubscriber.subscribe("getAppConfig", remoteDataSource.getAppConfig(), schedulerProvider, this);
        }
    }

    /**
     * With data, cacheConfig runs off the main thread and the listener is told only after caching
     * finishes. A reply with no data skips caching and reaches the listener at once.
     */
    @SuppressLint("CheckResult")
    private void fetchAppConfig(String apiName, AlrelioResponse<Config> response, HashMap<String, Object> requestParams) {
        if (response.getData() != null) {
            Flowable.fromCallable(() -> cacheConfig(response)).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(config -> forwardConfig(apiName, response, requestParams, config));
        } else {
            if(listener != null) {
                listener.onSuccess(apiName, response, requestParams);
            }
        }
    }

    private void forwardConfig(String apiName, AlrelioResponse<Config> response, HashMap<String, Object> requestParams, Config appConfig) {
        notifyConfigReady(appConfig, apiName, response, requestParams);
    }

    public void notifyConfigReady(Config appConfig, String apiName, AlrelioResponse<Config> response, HashMap<String, Object> requestParams) {
        Logger.debug("preFetchAssets called");
        if(listener != null) {
            listener.onSuccess(apiName, response, requestParams);
        }
    }

    /**
     * Each key is joined as baseUrl + bucket + delimiter + key, so base "root/", bucket "img" and
     * delimiter "/" give "root/img/k1" for the key k1.
     */
    private void fetchAssetContents(AlrelioResponse<Assets> response, String baseUrl, String bucket) {
        ArrayList<AssetContents> contentsArrayList = response.getData().getContents();
        String key;
        if (contentsArrayList != null && contentsArrayList.size() > 0) {
            for (AssetContents contents : contentsArrayList) {
                key = contents.getKey();
                hasSuffix(baseUrl + bucket + response.getData().getDelimiter() + key,
                        response.getData().getDelimiter());
            }
        }
    }

    private void hasSuffix(String fullPath, String delimiter) {
        // The result is not used; nothing is loaded here.
        fullPath.endsWith(delimiter);
    }

    @Override
    public void onSuccess(String si, AlrelioResponse response, HashMap<String, Object> requestParameters) {
        switch (si) {
            case "getAssets": {
                // The asset path builder reads getData() without a check, so replies with no data
                // stop here.
                if(response.getData()==null) return;

                // A missing BaseURL or Bucket entry falls back to an empty string, so the path
                // then starts at the bucket or at the delimiter.
                String baseURL = "";
                String bucket = "";
                if(requestParameters.containsKey("BaseURL")) {
                    baseURL = (String) requestParameters.get("BaseURL");
                }

                if(requestParameters.containsKey("Bucket")) {
                    bucket = (String) requestParameters.get("Bucket");
                }
                fetchAssetContents(response, baseURL, bucket);
                break;
            }
            case "getAppConfig": {
                fetchAppConfig(si, response, requestParameters);
            }

        }
    }

    /**
     * Runs on the io scheduler. It stores the config under appConfig, re-selects the country and
     * saves the festive background into preferences, then returns the same Config for the ui-side
     * step.
     */
    private Config cacheConfig(AlrelioResponse response) {
        Config in = (Config) response.getData();

        AppPrefs.put("appConfig", in);
        AppConfigHelper.selectCountry(AppConfigHelper.resolveCountryCode(false), false);

        AppConfigHelper.putFestiveBackground(in.getFestiveConfig(), preferences);
        return in;

    }



    /**
     * Errors for any other tag, such as getAssets, are dropped.
     */
    @Override
    public void onError(String si, Throwable t, HashMap<String, Object> requestParameters) {
        if ("getAppConfig".equals(si)) {
            if (listener != null) {
                listener.onError(si, t, requestParameters);
            }
        }
    }

    @Override
    public void onFailure(String si, AlrelioResponse response, HashMap<String, Object> requestParameters) {
        if ("getAppConfig".equals(si)) {
            if (listener != null) {
                listener.onFailure(si, response, requestParameters);
            }
        }
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void deleteSubscriberOnComplete(String serviceIdentifier, Disposable apiSubscriber) {

    }
}
