package alrelio.android.consumer.home;

import dagger.MembersInjector;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Writes the field directly, so it must be visible within the package.
   */
  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
