/*
 * Stand-in for Google Maps' MarkerOptions (Play services maps: the map is drawn by the Play
 * services app, which can't be had here): what a new marker looks like.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;
  private String title;

  public MarkerOptions() {
  }

  public MarkerOptions position(LatLng latLng) {
    this.position = latLng;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }
}
