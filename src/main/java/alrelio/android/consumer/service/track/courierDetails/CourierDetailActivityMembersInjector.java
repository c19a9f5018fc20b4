package alrelio.android.consumer.service.track.courierDetails;

import com.bumptech.glide.RequestManager;

/**
 * Sets the activity's Glide RequestManager and its presenter, which have to be set before onCreate
 * uses them.
 */
public final class CourierDetailActivityMembersInjector
        implements inject.MembersInjector<CourierDetailActivity> {

  public static void injectRequestManager(
      CourierDetailActivity instance, RequestManager requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectCourierDetailPresenter(
      CourierDetailActivity instance, CourierDetailsPresenter courierDetailPresenter) {
    instance.courierDetailPresenter = courierDetailPresenter;
  }
}
