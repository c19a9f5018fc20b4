/*
 * Dagger members injector that fills the presenter field of ShowExistingConsumersActivity. create
 * wraps a VerifyOtpPresenter provider. Each injectMembers call asks the provider for a presenter
 * and hands it to the static injectPresenter, which assigns the activity's field directly, so that
 * field must stay visible to this package.
 */
package app.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.user.existingUser.ShowExistingConsumersActivity;

public final class ExistingConsumersActivityInjector implements MembersInjector<ShowExistingConsumersActivity> {
  private final Provider<VerifyOtpPresenter> presenterProvider;

  public ExistingConsumersActivityInjector(Provider<VerifyOtpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowExistingConsumersActivity> create(Provider<VerifyOtpPresenter> presenterProvider) {
    return new ExistingConsumersActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowExistingConsumersActivity instance) {
    // Whether this returns a new presenter or a shared one depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShowExistingConsumersActivity instance, VerifyOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
