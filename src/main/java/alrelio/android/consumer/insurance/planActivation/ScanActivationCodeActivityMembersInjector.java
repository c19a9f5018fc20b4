/*
 * Dagger members injector for the activation code scan activity. injectMembers takes a Glide
 * request manager, a DeviceInfo and an ActivationSubmitter from their providers and assigns each
 * to its activity field, in that order.
 */
package alrelio.android.consumer.insurance.planActivation;

import app.product.ActivationSubmitter;

import app.config.DeviceInfo;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScanActivationCodeActivityMembersInjector
    implements MembersInjector<ScanActivationCodeActivity> {
  private final Provider<RequestManager> glideManagerProvider;
  /**
   * Supplies the DeviceInfo that injectCodeScanner stores in the activity's activationRequest
   * field.
   */
  private final Provider<DeviceInfo> codeScannerProvider;
  private final Provider<ActivationSubmitter> scanHelperProvider;

  public ScanActivationCodeActivityMembersInjector(Provider<RequestManager> glideManagerProvider, Provider<DeviceInfo> codeScannerProvider, Provider<ActivationSubmitter> scanHelperProvider) {
    this.glideManagerProvider = glideManagerProvider;
    this.codeScannerProvider = codeScannerProvider;
    this.scanHelperProvider = scanHelperProvider;
  }

  @Override
  public void injectMembers(ScanActivationCodeActivity instance) {
    // Each provider is queried once per injectMembers call, so repeated injection can assign new
    // objects if the providers do not cache.
    injectGlideManager(instance, glideManagerProvider.get());
    injectCodeScanner(instance, codeScannerProvider.get());
    injectScanHelper(instance, scanHelperProvider.get());
  }

  /**
   * Each static inject method assigns one field and can be called directly with values already at
   * hand, bypassing the providers.
   */
  public static void injectGlideManager(ScanActivationCodeActivity instance,
      RequestManager glideManager) {
    instance.glideManager = glideManager;
  }

  public static void injectCodeScanner(ScanActivationCodeActivity instance,
      DeviceInfo activationRequest) {
    // The DeviceInfo lands in the field named activationRequest, not in a field named after the
    // scanner.
    instance.activationRequest = activationRequest;
  }

  public static void injectScanHelper(ScanActivationCodeActivity instance,
      ActivationSubmitter activationSubmitter) {
    instance.activationSubmitter = activationSubmitter;
  }
}
