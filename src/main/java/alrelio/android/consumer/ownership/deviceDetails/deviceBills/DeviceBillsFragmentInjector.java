/*
 * Dagger members injector that fills DeviceBillsFragment's two @Inject fields. injectMembers takes
 * a value from each provider on every call and assigns the Glide request manager, then the
 * presenter, through static helpers. Those helpers write the fields directly, so the fields must
 * not be private.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;
import product.docs.AlveRiaPresenter;

public final class DeviceBillsFragmentInjector implements MembersInjector<DeviceBillsFragment> {
  private final Provider<RequestManager> glideManagerProvider;
  private final Provider<AlveRiaPresenter> presenterProvider;

  public DeviceBillsFragmentInjector(Provider<RequestManager> glideManagerProvider, Provider<AlveRiaPresenter> presenterProvider) {
    this.glideManagerProvider = glideManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceBillsFragment> create(Provider<RequestManager> glideManagerProvider, Provider<AlveRiaPresenter> presenterProvider) {
    return new DeviceBillsFragmentInjector(glideManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DeviceBillsFragment instance) {
    // Whether repeated calls yield the same instance depends on how each provider is scoped, not
    // on this class.
    injectGlideManager(instance, glideManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectGlideManager(DeviceBillsFragment instance, RequestManager glideManager) {
    instance.glideManager = glideManager;
  }

  public static void injectPresenter(DeviceBillsFragment instance, AlveRiaPresenter presenter) {
    instance.presenter = presenter;
  }
}
