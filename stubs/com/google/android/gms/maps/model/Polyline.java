/*
 * Stand-in for Google Maps' Polyline (Play services maps: the map is drawn by the Play services
 * app, which can't be had here): a line on the map; it only records its points.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final List<LatLng> points;

  /** Made by the stand-in GoogleMap when a line is added. */
  public Polyline(PolylineOptions options) {
    this.points = new ArrayList<>(options.getPoints());
  }

  public List<LatLng> getPoints() {
    return points;
  }
}
