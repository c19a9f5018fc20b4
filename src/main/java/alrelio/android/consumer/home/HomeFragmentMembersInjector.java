package alrelio.android.consumer.home;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Writes the fragment's fields directly; the adapter and Glide are set after the presenter.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  public static void injectAdapter(HomeFragment instance, ActionsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectGlide(HomeFragment instance, RequestManager glideRequestManager) {
    instance.glideRequestManager = glideRequestManager;
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }
}
