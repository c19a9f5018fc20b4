package alrelio.android.consumer.user.login;

import com.bumptech.glide.RequestManager;

/**
 * Writes straight into the activity fields, so those fields must be at least package-visible.
 */
public final class SelectCountryActivity_MembersInjector implements ff.b_2<SelectCountryActivity> {
  public static void injectRequestManager(SelectCountryActivity instance,
      RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectPresenter(SelectCountryActivity instance,
      SelectCountryPresenter presenter) {
    instance.presenter = presenter;
  }
}
