/*
 * Dagger members injector: injectMembers takes a presenter from the provider and writes it into
 * the activity through injectDiagnosisField, which can also be called directly.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import diagnosis.features.DiagnosisPresenter;

/**
 * Sets the diagnosis screen's presenter field directly.
 */
public final class DiagnosisActivityMembersInjector implements MembersInjector<DiagnosisActivity> {
  private final Provider<DiagnosisPresenter> presenterProvider;

  public DiagnosisActivityMembersInjector(Provider<DiagnosisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiagnosisActivity> create(Provider<DiagnosisPresenter> presenterProvider) {
    return new DiagnosisActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiagnosisActivity instance) {
    injectDiagnosisField(instance, presenterProvider.get());
  }

  public static void injectDiagnosisField(DiagnosisActivity instance, DiagnosisPresenter presenter) {
    // A plain field write, so presenter must not be private; any presenter already set is
    // overwritten.
    instance.presenter = presenter;
  }
}
