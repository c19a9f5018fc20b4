/*
 * Stand-in for Google Play services' LocationCallback (a client of the Play services app's location
 * service, which can't be had here): receives location updates.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {
  }

  public void onLocationAvailability(LocationAvailability availability) {
  }
}
