/*
 * Dagger members injector that puts the Glide request manager and the presenter into a
 * TrackRequestActivity that already exists. injectMembers takes a value from each provider on
 * every call. The static methods let a caller set one field directly. Both write straight to the
 * activity's fields, so those fields must stay non-private and visible within this package.
 */
package alrelio.android.consumer.service.track.trackRequest;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrackRequestActivityMembersInjector implements MembersInjector<TrackRequestActivity> {

  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<TrackRequestPresenter> presenterProvider;

  public TrackRequestActivityMembersInjector(Provider<RequestManager> requestManagerProvider, Provider<TrackRequestPresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TrackRequestActivity instance) {
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectRequestManager(TrackRequestActivity instance, RequestManager requestManager) {
    instance.glideRequests = requestManager;
  }

  public static void injectPresenter(TrackRequestActivity instance, TrackRequestPresenter presenter) {
    instance.presenter = presenter;
  }
}
