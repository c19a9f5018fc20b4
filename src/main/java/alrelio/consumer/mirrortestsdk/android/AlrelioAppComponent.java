/*
 * Declares the application-scope accessors for the context, remote data source, scheduler
 * provider, preferences and Glide request manager, plus a method that fills the dependencies of an
 * Alrelio instance.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

@SDKLevelApplicationScope
public interface AlrelioAppComponent {

    @BaseSdkApplicationContext Context getContext();
    VelsaRenService getRemoteDataSource();
    SchedulerProvider getSchedulerProvider();
    AlrelioPref getAlrelioPref();
    /**
     * Populates an existing Alrelio object's dependencies in place rather than returning a new
     * one.
     */
    void injectDependencies(Alrelio alrelio);

    RequestManager getGlide();
}
