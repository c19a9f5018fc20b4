package app.otp;

import ff.b_2;

import alrelio.android.consumer.user.existingUser.ShowExistingConsumersActivity;

/**
 * Injects the presenter by writing straight to the activity's presenter field.
 */
public final class ExistingConsumersActivityInjector implements b_2<ShowExistingConsumersActivity> {
  public static void injectPresenter(ShowExistingConsumersActivity instance, VerifyOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
