package alrelio.android.consumer.service.raiseRequestResponse;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the injected fields directly, so the fields must stay package-visible.
 */
public final class RaiseRequestResponseFragmentInjector implements MembersInjector<RaiseRequestResponseFragment> {


  public static void injectRequestManager(RaiseRequestResponseFragment instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectPresenter(RaiseRequestResponseFragment instance,
      RaiseRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
