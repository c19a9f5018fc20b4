/*
 * Stand-in for Google Maps' CameraUpdate (Play services maps: the map is drawn by the Play services
 * app, which can't be had here): a move of the map camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Move {
    CameraPosition apply(CameraPosition from);
  }

  private final Move move;

  CameraUpdate(Move move) {
    this.move = move;
  }

  CameraPosition applyTo(CameraPosition from) {
    return move.apply(from);
  }
}
