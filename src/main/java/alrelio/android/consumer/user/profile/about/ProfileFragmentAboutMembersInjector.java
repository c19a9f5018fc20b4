/*
 * Supplies the about fragment's RequestManager from a provider: injectMembers fetches one instance
 * per call and writes it straight into the fragment's package-visible field.
 */
package alrelio.android.consumer.user.profile.about;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileFragmentAboutMembersInjector implements MembersInjector<ProfileFragmentAbout> {
  private final Provider<RequestManager> requestManagerProvider;

  public ProfileFragmentAboutMembersInjector(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  public static MembersInjector<ProfileFragmentAbout> create(Provider<RequestManager> requestManagerProvider) {
    return new ProfileFragmentAboutMembersInjector(requestManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentAbout instance) {
    injectRequestManager(instance, requestManagerProvider.get());
  }

  /**
   * Static, so callers already holding a RequestManager can set the field without a provider; it
   * overwrites any earlier value.
   */
  public static void injectRequestManager(ProfileFragmentAbout instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
