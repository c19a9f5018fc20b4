package alrelio.android.consumer.user.profile.about;

import com.bumptech.glide.RequestManager;

import ff.b_2;

public final class ProfileFragmentAboutMembersInjector implements b_2<ProfileFragmentAbout> {
  /**
   * The field is set directly, so it stays package-private for this injector.
   */
  public static void injectRequestManager(ProfileFragmentAbout instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }
}
