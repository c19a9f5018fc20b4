package alrelio.android.consumer.user.profile.settings;

import dagger.MembersInjector;

/**
 * Assigns the presenter; it must run before any click that uses the presenter.
 */
public final class ProfileFragmentSettings_MembersInjector implements MembersInjector<ProfileFragmentSettings> {

  public static void injectPresenter(
      ProfileFragmentSettings instance, ProfileSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
