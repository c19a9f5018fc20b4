/* Stand-in for Google Maps' OnMapReadyCallback (Play services maps, not served here): receives the map of a MapView. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
