/*
 * Sets the presenter field of a BackPanelDiagnosisActivity. injectMembers takes one presenter from
 * the stored provider and passes it to the static injectPresenter, which writes it straight into
 * the activity's field. injectPresenter can also be called on its own when a presenter is already
 * at hand.
 */
package app.backpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;

public final class BackPanelDiagnosisMembersInjector implements MembersInjector<BackPanelDiagnosisActivity> {
  private final Provider<BackPanelDiagnosisPresenter> presenterProvider;

  public BackPanelDiagnosisMembersInjector(Provider<BackPanelDiagnosisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BackPanelDiagnosisActivity> create(Provider<BackPanelDiagnosisPresenter> presenterProvider) {
    return new BackPanelDiagnosisMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BackPanelDiagnosisActivity instance) {
    // The provider is asked again on every call, so whether two activities share a presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BackPanelDiagnosisActivity instance,
      BackPanelDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
