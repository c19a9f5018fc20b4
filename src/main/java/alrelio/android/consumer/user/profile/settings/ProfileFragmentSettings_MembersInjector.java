/*
 * Gives ProfileFragmentSettings its presenter. create wraps a provider, and injectMembers takes
 * one presenter from it and writes it into the fragment's presenter field.
 */
package alrelio.android.consumer.user.profile.settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentSettings_MembersInjector implements MembersInjector<ProfileFragmentSettings> {
  private final Provider<ProfileSettingsPresenter> presenterProvider;

  public ProfileFragmentSettings_MembersInjector(Provider<ProfileSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragmentSettings> create(Provider<ProfileSettingsPresenter> presenterProvider) {
    return new ProfileFragmentSettings_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentSettings instance) {
    // A presenter is fetched on every injection, so the provider's scoping decides whether it is
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ProfileFragmentSettings instance, ProfileSettingsPresenter presenter) {
    // Assigns the field directly, so presenter must stay non-private.
    instance.presenter = presenter;
  }
}
