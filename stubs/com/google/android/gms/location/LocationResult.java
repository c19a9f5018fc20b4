/*
 * Stand-in for Google Play services' LocationResult (a client of the Play services app's location
 * service, which can't be had here): the locations of one update.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
  private final List<Location> locations;

  private LocationResult(List<Location> locations) {
    this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
  }

  public static LocationResult create(List<Location> locations) {
    return new LocationResult(locations == null ? Collections.emptyList() : locations);
  }

  public List<Location> getLocations() {
    return locations;
  }
}
