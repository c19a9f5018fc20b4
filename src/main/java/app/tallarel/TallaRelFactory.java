/*
 * Lets Dagger build TallaRelPresenter: four providers are captured at construction, and get draws
 * one value from each and hands them to newInstance, which calls the presenter constructor with
 * repository, scheduler provider, view and context in that order. create only wraps the
 * constructor, and newInstance serves callers that already hold the four values.
 */
package app.tallarel;

import android.content.Context;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.android.consumer.upgrade.tallaRel.TallaRelPresenter;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Provider-backed factory that builds a fresh TallaRelPresenter on every get call.
 */
public final class TallaRelFactory implements Factory<TallaRelPresenter> {
  private final Provider<RemoteDataSource> repoProvider;

  /**
   * Despite its name, this provider yields the ConsumerSchedulerProvider passed as the presenter's
   * second argument.
   */
  private final Provider<ConsumerSchedulerProvider> settingsProvider;

  private final Provider<BaseView> listenerProvider;

  private final Provider<Context> contextProvider;

  public TallaRelFactory(Provider<RemoteDataSource> repoProvider,
      Provider<ConsumerSchedulerProvider> settingsProvider, Provider<BaseView> listenerProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TallaRelPresenter get() {
    // Providers are queried on every call, so whether the arguments are shared or new depends on
    // each provider.
    return newInstance(repoProvider.get(), settingsProvider.get(), listenerProvider.get(), contextProvider.get());
  }

  public static TallaRelFactory create(Provider<RemoteDataSource> repoProvider,
      Provider<ConsumerSchedulerProvider> settingsProvider, Provider<BaseView> listenerProvider,
      Provider<Context> contextProvider) {
    return new TallaRelFactory(repoProvider, settingsProvider, listenerProvider, contextProvider);
  }

  public static TallaRelPresenter newInstance(RemoteDataSource repository,
      ConsumerSchedulerProvider settingsProvider, BaseView listener, Context context) {
    return new TallaRelPresenter(repository, settingsProvider, listener, context);
  }
}
