/*
 * Fills a ConfirmRequestFragment's presenter and Glide request manager fields from two providers.
 * injectMembers asks each provider for a fresh value on every call, presenter first and then
 * request manager, and hands them to the static setters, which can also be called on their own.
 */
package alrelio.android.consumer.service.schedule.confirm;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.bumptech.glide.RequestManager;

public final class ConfirmRequestFragment_MembersInjector implements MembersInjector<ConfirmRequestFragment> {
  private final Provider<ScheduleConfirmPresenter> presenterProvider;
  private final Provider<RequestManager> requestManagerProvider;

  public ConfirmRequestFragment_MembersInjector(Provider<ScheduleConfirmPresenter> presenterProvider, Provider<RequestManager> requestManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(ConfirmRequestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectPresenter(ConfirmRequestFragment instance, ScheduleConfirmPresenter presenter) {
    // Writes the fragment field directly, so the field must stay visible to this package and keep
    // the name requestPresenter, or this assignment breaks.
    instance.requestPresenter = presenter;
  }

  public static void injectRequestManager(ConfirmRequestFragment instance, RequestManager requestManager) {
    instance.glideRequestManager = requestManager;
  }
}
