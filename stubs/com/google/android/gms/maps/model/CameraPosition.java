/*
 * Stand-in for Google Maps' CameraPosition (Play services maps: the map is drawn by the Play
 * services app, which can't be had here): where the map camera looks.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  @Override
  public String toString() {
    return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
  }
}
