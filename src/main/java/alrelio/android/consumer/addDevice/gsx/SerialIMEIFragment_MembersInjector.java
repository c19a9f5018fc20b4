/*
 * Dagger members injector for SerialIMEIFragment. It keeps providers for a Glide RequestManager
 * and an AddDevicePresenter, and on injectMembers it takes one value from each and writes them
 * directly into the fragment's imageLoader and presenter fields. The static inject methods let
 * other generated code set a single field without going through the providers.
 */
package alrelio.android.consumer.addDevice.gsx;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SerialIMEIFragment_MembersInjector implements MembersInjector<SerialIMEIFragment> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<AddDevicePresenter> presenterProvider;

  public SerialIMEIFragment_MembersInjector(Provider<RequestManager> requestManagerProvider, Provider<AddDevicePresenter> presenterProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SerialIMEIFragment> create(Provider<RequestManager> requestManagerProvider, Provider<AddDevicePresenter> presenterProvider) {
    return new SerialIMEIFragment_MembersInjector(requestManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SerialIMEIFragment instance) {
    injectRequestManager(instance, requestManagerProvider.get());
    injectPresenterFactory(instance, presenterProvider.get());
  }

  public static void injectRequestManager(SerialIMEIFragment instance, RequestManager requestManager) {
    instance.imageLoader = requestManager;
  }

  /**
   * Assigns the given AddDevicePresenter directly to the fragment's presenter field.
   */
  public static void injectPresenterFactory(SerialIMEIFragment instance, AddDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
