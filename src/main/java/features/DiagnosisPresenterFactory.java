/*
 * Builds DiagnosisPresenter objects on request from five providers held since construction. get()
 * asks each provider for its current value and passes the values in order to newInstance(), the
 * only place the presenter's constructor is called, so a new presenter comes back every time.
 */
package features;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import app.diagnosis.DiagnosisServiceWrapper;
import diagnosis.features.DiagnosisPresenter;

/**
 * Builds a new DiagnosisPresenter from the current provider values on each get().
 */
public final class DiagnosisPresenterFactory implements Factory<DiagnosisPresenter> {
  /**
   * Kept exactly as given; neither construction nor create() checks them for null.
   */
  private final Provider<DiagnosisServiceWrapper> repositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<BaseView> baseViewProvider;
  private final Provider<AlrelioPref> alrelioPrefProvider;
  private final Provider<Context> contextProvider;

  public DiagnosisPresenterFactory(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.baseViewProvider = baseViewProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosisPresenter get() {
    // A provider that returns null is not caught here; its null reaches the presenter's
    // constructor as is.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), baseViewProvider.get(),
        alrelioPrefProvider.get(), contextProvider.get());
  }

  /**
   * Builds the factory with the same argument order as its constructor and adds nothing to it.
   */
  public static DiagnosisPresenterFactory create(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    return new DiagnosisPresenterFactory(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider,
        contextProvider);
  }

  /**
   * Can be used on its own with values already at hand, bypassing the providers entirely.
   */
  public static DiagnosisPresenter newInstance(DiagnosisServiceWrapper repository, SchedulerProvider schedulerProvider,
      BaseView baseView, AlrelioPref alrelioPref, Context context) {
    return new DiagnosisPresenter(repository, schedulerProvider, baseView, alrelioPref, context);
  }
}
