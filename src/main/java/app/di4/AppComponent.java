/*
 * Lists what the dependency graph exposes: context, remote and local data sources, the scheduler
 * provider, preferences and Glide. It also lets the graph inject the app class.
 */
package app.di4;

import android.content.Context;

import app.api.RemoteDataSource;

import app.data.AlrelioLocalDataSource;

import com.bumptech.glide.RequestManager;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;

import app.di.module.ConsumerSchedulerProvider;

public interface AppComponent {
    Context getContext();

    RemoteDataSource getRemoteDataSource();

    ConsumerSchedulerProvider getSchedulerProvider();

    AlrelioLocalDataSource getDeviceDataStore();

    /**
     * The shared-data provider reads the device data store under this name.
     */
    default AlrelioLocalDataSource dataSource() {
        // An alias that returns the same object as getDeviceDataStore.
        return getDeviceDataStore();
    }

    ServifyPreferences getAlrelioPref();

    void inject(AlrelioApp alrelioApp);

    RequestManager getGlide();
}
