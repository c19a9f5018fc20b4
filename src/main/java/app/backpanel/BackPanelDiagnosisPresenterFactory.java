/*
 * Builds BackPanelDiagnosisPresenter instances from five providers. get resolves the repository,
 * scheduler, view, preference and context providers and passes the values to newInstance, which
 * calls the presenter constructor. create is a static shortcut for the constructor. newInstance
 * lets a caller that already holds the five values skip the providers. Nothing is cached here, so
 * each get call yields a new presenter.
 */
package app.backpanel;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

public final class BackPanelDiagnosisPresenterFactory implements Factory<BackPanelDiagnosisPresenter> {
  private final Provider<VelsaRenService> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<AlrelioPref> prefProvider;

  private final Provider<Context> contextProvider;

  public BackPanelDiagnosisPresenterFactory(Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackPanelDiagnosisPresenter get() {
    // Providers are resolved left to right, once per call; if one throws, no presenter is built.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
  }

  public static BackPanelDiagnosisPresenterFactory create(
      Provider<VelsaRenService> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
    return new BackPanelDiagnosisPresenterFactory(repositoryProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
  }

  /**
   * Static path that needs no providers; get delegates here so construction goes through a single
   * constructor call.
   */
  public static BackPanelDiagnosisPresenter newInstance(
      VelsaRenService repository, SchedulerProvider scheduler,
      BaseView baseView, AlrelioPref mPref, Context context) {
    return new BackPanelDiagnosisPresenter(repository, scheduler, baseView, mPref, context);
  }
}
