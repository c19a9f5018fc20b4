/*
 * Stand-in for Google Maps' LatLngBounds (Play services maps: the map is drawn by the Play services
 * app, which can't be had here): a lat/lng rectangle.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public boolean contains(LatLng point) {
    if (point == null) {
      return false;
    }
    boolean inLat = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
    boolean inLng = southwest.longitude <= northeast.longitude
        ? southwest.longitude <= point.longitude && point.longitude <= northeast.longitude
        : southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
    return inLat && inLng;
  }

  public LatLng getCenter() {
    // Longitudes are averaged as they stand: southwest 170 and northeast -170 give a center at 0,
    // while the real class takes the midpoint across the 180th meridian.
    return new LatLng((southwest.latitude + northeast.latitude) / 2.0,
        (southwest.longitude + northeast.longitude) / 2.0);
  }

  @Override
  public String toString() {
    return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
  }

  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public Builder() {
    }

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      west = Math.min(west, point.longitude);
      east = Math.max(east, point.longitude);
      return this;
    }

    public LatLngBounds build() {
      if (Double.isInfinite(south)) {
        throw new IllegalStateException("no included points");
      }
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
