/*
 * Holds the provider methods used by the network-related factories: reading the device id, taking
 * the API client from its provider, building the HTTP client, and creating local storage and the
 * remote data source. The methods keep no state, so a single instance can serve every factory.
 */
package app.di5;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.api.OnlineAwareConsumerApi;
import app.api.RemoteDataSource;
import app.data.AlrelioLocalDataSource;
import app.data.LocalDataSource;
import alrelio.consumer.api.ApiClientProvider;
import alrelio.consumer.api.ClientConfig;
import alrelio.consumer.api.ConsumerApi;
import app.prefs.AppPreferences;
import app.di.module.ConsumerSchedulerProvider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkModule {

    public String provideDeviceId(AppPreferences preferences) {
        return preferences.getDeviceId();
    }

    ConsumerApi provideApiClient(ApiClientProvider apiClientProvider) {
        return apiClientProvider.getApi();
    }

    OkHttpClient buildClient(Context context, ClientConfig clientConfig, HttpLoggingInterceptor logger, CertificatePinner interceptor) {
        // Interceptors added to an OkHttp builder run in the order they were added, so the logger
        // sees each request before the client config interceptor handles it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets all three 90-second timeouts and the certificate pinner, then adds the logger and the
        // client config to the builder in that order.
        builder
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .certificatePinner(interceptor)
                .addInterceptor(logger)
                .addInterceptor(clientConfig);

        // Each call builds a separate client, so any sharing has to come from scoping in the
        // injection graph.
        return builder.build();
    }

    public AlrelioLocalDataSource provideSessionStorage(Context context, ConsumerSchedulerProvider schedulerProvider) {
        return new AlrelioLocalDataSource(context, schedulerProvider);
    }

    /**
     * Returns an OnlineAwareConsumerApi that combines the API client with the given local storage;
     * callers see it only as a RemoteDataSource.
     */
    public RemoteDataSource provideRepository(ConsumerApi apiClient, LocalDataSource sessionStorage) {
        return new OnlineAwareConsumerApi(apiClient, sessionStorage);
    }
}
