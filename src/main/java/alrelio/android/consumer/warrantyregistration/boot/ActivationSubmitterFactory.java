/*
 * Dagger factory that builds ActivationSubmitter instances from providers of its five
 * dependencies. get() asks every provider for a value on each call and hands them to create, so
 * each call yields a new submitter. create can also be called directly with ready-made
 * dependencies. The submitter's constructor is package-private, so this factory must stay in the
 * same package.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import app.api.RemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class ActivationSubmitterFactory implements Factory<ActivationSubmitter> {

    private final Provider<ServifyPreferences> alrelioPrefProvider;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;
    private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;

    public ActivationSubmitterFactory(Provider<ServifyPreferences> alrelioPrefProvider, Provider<RemoteDataSource> remoteDataSourceProvider, Provider<ConsumerSchedulerProvider> schedulerProviderProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        this.alrelioPrefProvider = alrelioPrefProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ActivationSubmitter get() {
        // The provider order must match the constructor's parameter order: preferences, data
        // source, scheduler provider, view, context.
        return create(alrelioPrefProvider.get(), remoteDataSourceProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }

    public static ActivationSubmitter create(ServifyPreferences alrelioPref, RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        return new ActivationSubmitter(alrelioPref, remoteDataSource, schedulerProvider, view, context);
    }


}
