/*
 * Keeps the providers of the five MirrorTestPresenter dependencies and turns them into a presenter
 * on demand. get() resolves every provider and passes the values to the static newInstance, which
 * is also usable without providers. create is an alternative entry to the constructor.
 */
package app.mirrortest;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Dagger factory for the mirror-test session presenter; each get() resolves all five providers and builds a
 * new presenter.
 */
public final class SessionCreationPresenterFactory implements Factory<MirrorTestPresenter> {
  private final Provider<VelsaRenService> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The view is the BaseView of alrelio.base.sdk.base.contract, the type the presenter constructor
   * takes.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<AlrelioPref> prefProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public SessionCreationPresenterFactory(Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MirrorTestPresenter get() {
    // Arguments follow the presenter constructor order: repository, scheduler, view, preferences,
    // context.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to calling the public constructor; it adds no caching.
   */
  public static SessionCreationPresenterFactory create(
      Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
    return new SessionCreationPresenterFactory(repositoryProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Builds a presenter from plain values without providers; get() also goes through here.
   */
  public static MirrorTestPresenter newInstance(
      VelsaRenService repository, SchedulerProvider scheduler,
      BaseView baseView, AlrelioPref mPref, Context context) {
    // No instance is kept, so every call returns a distinct presenter, even for the same
    // arguments.
    return new MirrorTestPresenter(repository, scheduler, baseView, mPref, context);
  }
}
