/*
 * Stand-in for Google Maps' OnMapReadyCallback (Play services maps: the map is drawn by the Play
 * services app, which can't be had here): receives the map of a MapView.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
