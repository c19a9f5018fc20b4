package alrelio.android.consumer.service.track.trackRequest;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Sets the injected fields on TrackRequestActivity. The fields are assigned directly, so they must
 * not be private.
 */
public final class TrackRequestActivityMembersInjector implements MembersInjector<TrackRequestActivity> {

  public static void injectRequestManager(TrackRequestActivity instance, RequestManager requestManager) {
    instance.glideRequests = requestManager;
  }

  public static void injectPresenter(TrackRequestActivity instance, TrackRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
