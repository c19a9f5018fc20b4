package alrelio.android.consumer.insurance.planActivation;

import app.product.ActivationSubmitter;

import app.config.DeviceInfo;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

/**
 * Static setters that put dependencies straight into the scan activity's fields.
 */
public final class ScanActivationCodeActivityMembersInjector
    implements MembersInjector<ScanActivationCodeActivity> {
  public static void injectGlideManager(ScanActivationCodeActivity instance,
      RequestManager glideManager) {
    instance.glideManager = glideManager;
  }

  /**
   * The method name does not match the field it sets: it assigns the DeviceInfo to
   * activationRequest.
   */
  public static void injectCodeScanner(ScanActivationCodeActivity instance,
      DeviceInfo activationRequest) {
    instance.activationRequest = activationRequest;
  }

  /**
   * The method name does not match the type it sets: it assigns the ActivationSubmitter to
   * activationSubmitter.
   */
  public static void injectScanHelper(ScanActivationCodeActivity instance,
      ActivationSubmitter activationSubmitter) {
    instance.activationSubmitter = activationSubmitter;
  }
}
