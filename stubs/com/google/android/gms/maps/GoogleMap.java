/*
 * Stand-in for Google Maps' GoogleMap (Play services maps: the map is drawn by the Play services
 * app, which can't be had here): draws nothing; it records the markers, lines and camera moves the
 * app makes, and hands a tap given by a test to the app's click listeners.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
  public static final int MAP_TYPE_NORMAL = 1;

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
  }

  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
  private OnMarkerClickListener markerClickListener;
  private OnMapClickListener mapClickListener;

  GoogleMap() {
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  public void moveCamera(CameraUpdate update) {
    camera = update.applyTo(camera);
  }

  public void animateCamera(CameraUpdate update) {
    // Jumps at once like moveCamera; nothing is animated.
    camera = update.applyTo(camera);
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  /**
   * Map type and padding are ignored, as nothing is drawn.
   */
  public void setMapType(int type) {
  }

  public void setPadding(int left, int top, int right, int bottom) {
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    mapClickListener = listener;
  }

  /** Stand-in only: the markers added so far, for tests. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  /** Stand-in only: the lines added so far, for tests. */
  public List<Polyline> getPolylines() {
    return Collections.unmodifiableList(polylines);
  }

  /** For tests only: a user's tap on a marker. Returns what the app's listener returned. */
  public boolean performMarkerClick(Marker marker) {
    // When the listener returns false or none is set, nothing else happens, where a real map would
    // then center on the marker and open its info window.
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }

  /** For tests only: a user's tap on the map away from any marker. */
  public void performMapClick(LatLng latLng) {
    if (mapClickListener != null) {
      mapClickListener.onMapClick(latLng);
    }
  }
}
