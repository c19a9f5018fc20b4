/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (Play services maps: the map is drawn by the
 * Play services app, which can't be had here): makes marker images.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
