/*
 * Supplies CaptchaPresenter objects to Dagger: get() pulls one value from each of five providers
 * and passes them to the presenter's constructor. The providers are asked again on every call, so
 * each get() returns a new presenter and nothing is cached here.
 */
package features;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import app.diagnosis.DiagnosisServiceWrapper;
import diagnosis.features.CaptchaPresenter;

/**
 * Builds a new CaptchaPresenter from the current provider values on each get().
 */
public final class CaptchaPresenterFactory implements Factory<CaptchaPresenter> {
  /**
   * The five providers are kept in the order the presenter's constructor takes its arguments, and
   * get() reads them in that order.
   */
  private final Provider<DiagnosisServiceWrapper> repositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<BaseView> baseViewProvider;
  private final Provider<AlrelioPref> alrelioPrefProvider;
  private final Provider<Context> contextProvider;

  public CaptchaPresenterFactory(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.baseViewProvider = baseViewProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CaptchaPresenter get() {
    // If a provider hands out null, that null goes straight into the constructor; nothing here
    // checks it.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), baseViewProvider.get(),
        alrelioPrefProvider.get(), contextProvider.get());
  }

  public static CaptchaPresenterFactory create(Provider<DiagnosisServiceWrapper> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    return new CaptchaPresenterFactory(repositoryProvider, schedulerProvider, baseViewProvider, alrelioPrefProvider,
        contextProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers involved; get() uses it too,
   * so both paths make the presenter the same way.
   */
  public static CaptchaPresenter newInstance(DiagnosisServiceWrapper repository, SchedulerProvider schedulerProvider,
      BaseView baseView, AlrelioPref alrelioPref, Context context) {
    return new CaptchaPresenter(repository, schedulerProvider, baseView, alrelioPref, context);
  }
}
