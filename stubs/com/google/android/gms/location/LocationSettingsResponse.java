/*
 * Stand-in for Google Play services' LocationSettingsResponse (a client of the Play services app's
 * location service, which can't be had here): the settings are satisfied.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
  LocationSettingsResponse() {
  }
}
