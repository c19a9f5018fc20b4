/*
 * Stand-in for Google Play services' SettingsClient (a client of the Play services app's location
 * service, which can't be had here): checks with Android's LocationManager whether location is on;
 * when it is off, the failure carries a resolution that opens the system location settings.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
  private final Context context;

  public SettingsClient(Context context) {
    this.context = context;
  }

  public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
    TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // The request is not looked at: location counts as on when GPS or network is enabled, whatever
    // accuracy the requests ask for.
    boolean on = manager != null && manager.isLocationEnabled()
        && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    if (on) {
      source.setResult(new LocationSettingsResponse());
    } else {
      PendingIntent settings = PendingIntent.getActivity(context, 0,
          new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
      source.setException(new ResolvableApiException(
          new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
    }
    return source.getTask();
  }
}
