/*
 * Stand-in for Google Play services' GoogleApiAvailability (play-services-base): its own check asks
 * the Play services app on the device, signed by its maker, which can't be had here. This one
 * answers from the package manager: Play services (com.google.android.gms) installed and enabled is
 * SUCCESS, installed but disabled is SERVICE_DISABLED, not installed is SERVICE_MISSING. Which
 * errors a user can resolve, and the intent that resolves each, are the real library's
 * (GoogleApiAvailabilityLight); the error dialog says what is wrong and its button starts that
 * intent for the caller's request code.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }

  @Override
  public int isGooglePlayServicesAvailable(Context context) {
    return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
  }

  @Override
  public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
    // minApkVersion is ignored and no version is read, so this never returns
    // SERVICE_VERSION_UPDATE_REQUIRED; the real check returns it when the installed version is
    // below the minimum.
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
      return info.applicationInfo.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
    } catch (PackageManager.NameNotFoundException e) {
      return ConnectionResult.SERVICE_MISSING;
    }
  }

  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
    CharSequence app = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    String action;
    // The messages are fixed English text, while the real dialog shows localized strings.
    switch (errorCode) {
      case ConnectionResult.SERVICE_MISSING:
        builder.setMessage(app + " won't run without Google Play services, which are missing from your device.");
        action = "Install";
        break;
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
        builder.setMessage(app + " won't run unless you update Google Play services.");
        action = "Update";
        break;
      case ConnectionResult.SERVICE_DISABLED:
        builder.setMessage(app + " won't work unless you enable Google Play services.");
        action = "Enable";
        break;
      default:
        builder.setMessage(app + " is having trouble with Google Play services (" + getErrorString(errorCode) + ").");
        action = null;
    }
    Intent resolution = getErrorResolutionIntent(activity, errorCode, "d");
    if (action != null && resolution != null) {
      builder.setPositiveButton(action, (dialog, which) -> activity.startActivityForResult(resolution, requestCode));
    } else {
      builder.setPositiveButton(android.R.string.ok, null);
    }
    return builder.create();
  }
}
