/*
 * Stand-in for CameraX's SurfaceRequest (CameraX drives a camera; there is none on the JVM): a
 * preview asking for a surface to draw on.
 */
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {
  private final Size resolution;

  SurfaceRequest(Size resolution) {
    this.resolution = resolution;
  }

  public Size getResolution() {
    return resolution;
  }
}
