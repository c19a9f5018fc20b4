package alrelio.android.consumer.service.schedule.confirm;

import com.bumptech.glide.j_2;

/**
 * Sets the fragment's injected members directly; both fields must be reachable from this package
 * for these assignments to compile.
 */
public final class ConfirmRequestFragment_MembersInjector implements ff.b_2<ConfirmRequestFragment> {
  /**
   * Overwrites any presenter already set; nothing is checked for null.
   */
  public static void injectPresenter(ConfirmRequestFragment instance, ScheduleConfirmPresenter presenter) {
    instance.requestPresenter = presenter;
  }

  public static void injectRequestManager(ConfirmRequestFragment instance, j_2 requestManager) {
    instance.glideRequestManager = requestManager;
  }
}
