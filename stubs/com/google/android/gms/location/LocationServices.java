/*
 * Stand-in for Google Play services' LocationServices (a client of the Play services app's location
 * service, which can't be had here): makes the location clients.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
  private LocationServices() {
  }

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }

  public static SettingsClient getSettingsClient(Context context) {
    return new SettingsClient(context);
  }
}
