/*
 * Makes DiagnosisHistoryPresenter objects for Dagger from providers of a service wrapper,
 * scheduler provider, base view, store and context. Nothing is built until get(). Each get() asks
 * every provider again and passes the results to newInstance(), which calls the presenter's
 * constructor, so no two calls share a presenter.
 */
package features;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import app.diagnosis.DiagnosisServiceWrapper;
import diagnosis.features.DiagnosisHistoryPresenter;

/**
 * Builds a new DiagnosisHistoryPresenter from the current provider values on each get().
 */
public final class DiagnosisHistoryPresenterFactory implements Factory<DiagnosisHistoryPresenter> {
  /**
   * Held for the factory's lifetime and never swapped, so every presenter it makes draws on these
   * same providers.
   */
  private final Provider<DiagnosisServiceWrapper> repositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<BaseView> baseViewProvider;
  private final Provider<AlrelioPref> alrelioPrefProvider;
  private final Provider<Context> contextProvider;

  public DiagnosisHistoryPresenterFactory(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.baseViewProvider = baseViewProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosisHistoryPresenter get() {
    // Providers are read left to right in constructor order; if one throws, the build stops and no
    // presenter is made.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), baseViewProvider.get(),
        alrelioPrefProvider.get(), contextProvider.get());
  }

  public static DiagnosisHistoryPresenterFactory create(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    return new DiagnosisHistoryPresenterFactory(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider,
        contextProvider);
  }

  /**
   * Static and free of state, so it can build a presenter without any factory instance.
   */
  public static DiagnosisHistoryPresenter newInstance(DiagnosisServiceWrapper repository, SchedulerProvider schedulerProvider,
      BaseView baseView, AlrelioPref alrelioPref, Context context) {
    return new DiagnosisHistoryPresenter(repository, schedulerProvider, baseView, alrelioPref, context);
  }
}
