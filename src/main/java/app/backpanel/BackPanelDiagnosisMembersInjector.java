package app.backpanel;

import ff.b_2;

import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;

public final class BackPanelDiagnosisMembersInjector implements b_2<BackPanelDiagnosisActivity> {
  /**
   * Assigns the field directly from another package, so the activity's presenter field must stay
   * public.
   */
  public static void injectPresenter(BackPanelDiagnosisActivity instance,
      BackPanelDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
