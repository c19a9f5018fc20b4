package app.di4;

import android.content.Context;

import app.api.RemoteDataSource;

import app.data.AlrelioLocalDataSource;

import com.bumptech.glide.j_2;

import preferences.ServifyPreferences;

import alrelio.android.consumer.android.AlrelioApp;

import app.di.module.SchedulerProvider2;

/**
 * Graph root exposing shared app-wide dependencies and injecting them into the application class.
 */
public interface AppComponent {
    Context getContext();

    RemoteDataSource getRemoteDataSource();

    SchedulerProvider2 getSchedulerProvider();

    AlrelioLocalDataSource getDeviceDataStore();

    ServifyPreferences getAlrelioPref();

    void inject(AlrelioApp alrelioApp);

    j_2 getGlide();
}
