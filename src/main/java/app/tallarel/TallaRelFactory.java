package app.tallarel;

import android.content.Context;

import app.api.RemoteDataSource;

import fg.a_2;

import gf.e_2;

import alrelio.android.consumer.upgrade.tallaRel.TallaRelPresenter;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Provider-backed factory that builds a fresh TallaRelPresenter on every get call.
 */
public final class TallaRelFactory implements e_2<TallaRelPresenter> {
  /**
   * Each field is a provider that is asked again on every get, so each presenter gets whatever
   * instance it returns at that time.
   */
  private final a_2<RemoteDataSource> repoProvider;

  private final a_2<SchedulerProvider2> settingsProvider;

  private final a_2<BaseView2> listenerProvider;

  private final a_2<Context> contextProvider;

  public TallaRelFactory(a_2<RemoteDataSource> repoProvider,
      a_2<SchedulerProvider2> settingsProvider, a_2<BaseView2> listenerProvider,
      a_2<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TallaRelPresenter get() {
    // The argument order must match newInstance: repository, scheduler provider, view, context.
    return newInstance(repoProvider.get(), settingsProvider.get(), listenerProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving them.
   */
  public static TallaRelFactory create(a_2<RemoteDataSource> repoProvider,
      a_2<SchedulerProvider2> settingsProvider, a_2<BaseView2> listenerProvider,
      a_2<Context> contextProvider) {
    return new TallaRelFactory(repoProvider, settingsProvider, listenerProvider, contextProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, bypassing the providers.
   */
  public static TallaRelPresenter newInstance(RemoteDataSource repository,
      SchedulerProvider2 settingsProvider, BaseView2 listener, Context context) {
    return new TallaRelPresenter(repository, settingsProvider, listener, context);
  }
}
