/* Stand-in for Google-Directions-Android's Route (not served here): the points of a route. Nothing makes routes here: no directions service is called. */
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {
  private final List<LatLng> points = new ArrayList<>();

  public Route() {
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public void addPoints(List<LatLng> points) {
    this.points.addAll(points);
  }
}
