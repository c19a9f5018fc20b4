/*
 * Stand-in for Google Play services' LocationSettingsRequest (a client of the Play services app's
 * location service, which can't be had here): the location requests to check settings for.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
  private final List<LocationRequest> requests;

  private LocationSettingsRequest(List<LocationRequest> requests) {
    this.requests = Collections.unmodifiableList(requests);
  }

  public static final class Builder {
    private final List<LocationRequest> requests = new ArrayList<>();

    public Builder() {
    }

    public Builder addLocationRequest(LocationRequest request) {
      if (request != null) {
        requests.add(request);
      }
      return this;
    }

    public LocationSettingsRequest build() {
      return new LocationSettingsRequest(new ArrayList<>(requests));
    }
  }
}
