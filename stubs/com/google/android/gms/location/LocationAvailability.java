/*
 * Stand-in for Google Play services' LocationAvailability (a client of the Play services app's
 * location service, which can't be had here): whether locations can be had.
 */
package com.google.android.gms.location;

public final class LocationAvailability {
  private final boolean available;

  LocationAvailability(boolean available) {
    this.available = available;
  }

  public boolean isLocationAvailable() {
    return available;
  }
}
