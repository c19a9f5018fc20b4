/*
 * Stand-in for Google Play services' LocationSettingsStatusCodes (a client of the Play services
 * app's location service, which can't be had here): status code values.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
  public static final int SUCCESS = CommonStatusCodes.SUCCESS;
  public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;
  public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

  private LocationSettingsStatusCodes() {
  }
}
