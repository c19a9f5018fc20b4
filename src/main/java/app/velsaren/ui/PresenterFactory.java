/*
 * Supplies VelsaRenPresenter instances for dagger injection. The constructor or create() stores
 * five providers. get() draws one value from each and passes them to newInstance(), which calls
 * the presenter constructor in the same argument order. newInstance() can also be called directly
 * with ready values, skipping the providers.
 */
package app.velsaren.ui;

import android.content.Context;

import velsaren.service.VelsaRenService;

import javax.inject.Provider;
import dagger.internal.Factory;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Builds a VelsaRenPresenter from five providers. Each get() call resolves every provider
 * again, so a call yields a presenter wired to whatever those providers return at that moment.
 */
public final class PresenterFactory implements Factory<VelsaRenPresenter> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<VelsaRenService> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<AlrelioPref> prefProvider;

  private final Provider<Context> contextProvider;

  /**
   * Nulls are not checked here. A null provider only surfaces as a NullPointerException once get()
   * calls it.
   */
  public PresenterFactory(
      Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VelsaRenPresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never called.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
  }

  public static PresenterFactory create(
      Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider,
      Provider<Context> contextProvider) {
    return new PresenterFactory(repositoryProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  public static VelsaRenPresenter newInstance(VelsaRenService repository,
      SchedulerProvider schedulerProvider, BaseView view, AlrelioPref pref, Context context) {
    return new VelsaRenPresenter(repository, schedulerProvider, view, pref, context);
  }
}
