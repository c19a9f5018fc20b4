/*
 * Dagger MembersInjector that assigns a QuadaRexIntroPresenter and a ReadDeviceUtils to
 * QuadaRexIntroActivity fields, taking one value from each provider per injectMembers call,
 * presenter first.
 */
package quadarex;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;

public final class QuadaRexIntroMembersInjector implements MembersInjector<QuadaRexIntroActivity> {
  private final Provider<QuadaRexIntroPresenter> presenterProvider;

  private final Provider<ReadDeviceUtils> deviceUtilsProvider;

  public QuadaRexIntroMembersInjector(Provider<QuadaRexIntroPresenter> presenterProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<QuadaRexIntroActivity> create(Provider<QuadaRexIntroPresenter> presenterProvider, Provider<ReadDeviceUtils> deviceUtilsProvider) {
    return new QuadaRexIntroMembersInjector(presenterProvider, deviceUtilsProvider);
  }

  @Override
  public void injectMembers(QuadaRexIntroActivity instance) {
    // The activity's presenter and readDeviceUtils fields must be public and non-final, since they
    // are assigned from another package.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }


  /**
   * Can be called on its own to set just the presenter, replacing any earlier value.
   */
  public static void injectPresenter(QuadaRexIntroActivity instance, QuadaRexIntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceUtils(QuadaRexIntroActivity instance, ReadDeviceUtils deviceUtils) {
    instance.readDeviceUtils = deviceUtils;
  }
}
