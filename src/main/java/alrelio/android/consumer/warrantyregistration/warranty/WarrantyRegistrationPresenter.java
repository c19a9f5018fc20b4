/*
 * Presenter that builds the warranty activation map, saves it under the FirstBoot preference and
 * submits it to the server, then reports the outcome through the ProgressView view.
 * buildActivationData runs first, and its returned map goes to submitActivationData, which adds
 * TimeSinceBoot before sending. Success and failure responses both store the response's success
 * flag and call setProgressVisible. An error calls setProgressVisible(false).
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;
import android.os.Build;

import prefs.AppPrefs;

import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;
import app.config2.AppConfigManager;
import app.config.FeatureFlags;
import mvp.BaseView;
import preferences.ServifyPreferences;
import app.di.module.ConsumerSchedulerProvider;
import servicemode.view.ProgressView;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class WarrantyRegistrationPresenter extends BaseWarrantyRegistrationPresenter {

  private final ProgressView view;
  private final ServifyPreferences alrelioPref;

  WarrantyRegistrationPresenter(
      RemoteDataSource remoteDataSource,
      ConsumerSchedulerProvider schedulerProvider,
      BaseView view,
      Context context,
      ServifyPreferences alrelioPref) {
    super(remoteDataSource, schedulerProvider, view, context);
    // The cast assumes the injected BaseView also implements ProgressView, as the activity does;
    // any other view fails here with ClassCastException.
    this.view = (ProgressView) view;
    this.alrelioPref = alrelioPref;
  }

  private void notifyRegistrationResult(AlrelioResponse alrelioResponse) {
    // The stored flag mirrors isSuccess, so a failure response overwrites an earlier true with
    // false.
    alrelioPref.putBoolean("WarrantyRegisteredOnServer", alrelioResponse.isSuccess());
    if (view != null) view.setProgressVisible(alrelioResponse.isSuccess());
  }

  HashMap<String, Object> buildActivationData(Context context, String name, String mobile, String email) {
    // Whole seconds since the epoch: for example 1700000000123 ms becomes 1700000000.
    Long activationDate = System.currentTimeMillis() / 1000;
    // A stored map wins. When FirstBoot already exists, the name, mobile and email typed now are
    // ignored and only the three device keys are refreshed.
    HashMap<String, Object> maps = AppPrefs.get("FirstBoot", (HashMap<String, Object>) null);
    // build warranty data if FirstBoot data is not available yet
    if (maps == null) {
      maps = new HashMap<>();
      maps.put("Brand", Build.BRAND);
      maps.put("Manufacturer", Build.MANUFACTURER);
      maps.put("Product", Build.PRODUCT);
      maps.put("Device", Build.DEVICE);
      maps.put("Model", Build.MODEL);
      maps.put("Serial", DeviceInfo.resolveSerial(context));
      maps.put("ActivationDate", activationDate);
      maps.put("ProductUniqueID", DeviceInfo.getProductUniqueId(context));
      maps.put("AlternateUniqueKey", DeviceInfo.getAlternateUniqueKey(context));
      maps.put("DeviceID", DeviceInfo.getDeviceId(context));
      maps.put("Name", name);
      maps.put("MobileNo", mobile);
      // Email is kept when either flag is on, even when it is empty and only termsEnabled is set.
      if (FeatureFlags.emailEnabled || FeatureFlags.termsEnabled) maps.put("Email", email);
    }
    // Refresh Serial, ProductUniqueID and AlternateUniqueKey in existing warranty data
    else {
      maps.put("Serial", DeviceInfo.resolveSerial(context));
      maps.put("ProductUniqueID", DeviceInfo.getProductUniqueId(context));
      maps.put("AlternateUniqueKey", DeviceInfo.getAlternateUniqueKey(context));
    }
    AppPrefs.put("FirstBoot", maps); // always Update FirstBoot data
    return maps;
  }

  // Submit Warranty registration data to server
  public void submitActivationData(HashMap<String, Object> maps) {
    // Adds TimeSinceBoot to the caller's map in place, with 0 given as the default for
    // TotalBootTime.
    maps.put("TimeSinceBoot", AppPrefs.get("TotalBootTime", 0));
    RequestSubscriber.subscribeWithListener(
        "submitActivationData", apiService.toJson(maps), schedulerProvider, this, disposables);
  }

  @Override
  public void onError(String API, Throwable ex, HashMap<String, Object> maps) {
    super.onError(API, ex, maps);
    // Only the submission API clears the progress state here; any other API name gets just the
    // base handling.
    if ("submitActivationData".equals(API)) view.setProgressVisible(false);
  }

  @Override
  public void onFailure(String API, AlrelioResponse response, HashMap<String, Object> maps) {
    if ("submitActivationData".equals(API)) notifyRegistrationResult(response);
  }

  @Override
  public void onSuccess(String API, AlrelioResponse response, HashMap<String, Object> maps) {
    if ("submitActivationData".equals(API)) notifyRegistrationResult(response);
  }

  public void cancelSubmission() {
    new AppConfigManager(context).requestAppConfig();
  }
}
