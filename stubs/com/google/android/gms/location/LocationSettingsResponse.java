/* Stand-in for Google Play services' LocationSettingsResponse (not served here): the settings are satisfied. */
package com.google.android.gms.location;

public class LocationSettingsResponse {
  LocationSettingsResponse() {
  }
}
