/*
 * Dagger member injection for DynamicDeviceInfoFragment. Each injectMembers call takes a presenter
 * from the provider and writes it straight into the fragment's presenter field.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoFragmentMembersInjector implements MembersInjector<DynamicDeviceInfoFragment> {
  private final Provider<DeviceInfoPresenter> presenterProvider;

  public DeviceInfoFragmentMembersInjector(Provider<DeviceInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DynamicDeviceInfoFragment instance) {
    // The provider is queried on every call, so whether two fragments share a presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the {@code presenter} field for DI
   */
  public static void injectPresenter(DynamicDeviceInfoFragment instance,
      DeviceInfoPresenter presenter) {
    // This is a direct field write, so the fragment's presenter field must not be private and must
    // be reachable from this package.
    instance.presenter = presenter;
  }
}
