/*
 * Stand-in for Google Maps' CameraUpdateFactory (Play services maps: the map is drawn by the Play
 * services app, which can't be had here): makes camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(from -> new CameraPosition(latLng, from.zoom));
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    // The padding is ignored and the zoom kept as it was, where the real factory picks a zoom that
    // fits the bounds.
    return new CameraUpdate(from -> new CameraPosition(bounds.getCenter(), from.zoom));
  }

  public static CameraUpdate zoomTo(float zoom) {
    return new CameraUpdate(from -> new CameraPosition(from.target, zoom));
  }
}
