/*
 * Stand-in for Google Maps' Marker (Play services maps: the map is drawn by the Play services app,
 * which can't be had here): a marker placed on the map; it only records its state.
 */
package com.google.android.gms.maps.model;

public final class Marker {
  private final LatLng position;
  private final String title;
  private BitmapDescriptor icon;

  /** Made by the stand-in GoogleMap when a marker is added. */
  public Marker(MarkerOptions options) {
    this.position = options.getPosition();
    this.title = options.getTitle();
    this.icon = options.getIcon();
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }

  public void setIcon(BitmapDescriptor icon) {
    this.icon = icon;
  }

  /** Stand-in only: the image last set, for tests. */
  public BitmapDescriptor getIcon() {
    return icon;
  }
}
