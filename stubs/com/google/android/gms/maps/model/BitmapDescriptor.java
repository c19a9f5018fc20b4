/*
 * Stand-in for Google Maps' BitmapDescriptor (Play services maps: the map is drawn by the Play
 * services app, which can't be had here): a marker image, by drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  private final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }

  /** Stand-in only: the drawable resource this image came from, for tests. */
  public int getResourceId() {
    return resourceId;
  }
}
