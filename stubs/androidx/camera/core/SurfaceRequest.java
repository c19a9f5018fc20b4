/* Stand-in for CameraX's SurfaceRequest (the CameraX AARs are not served here): a preview asking for a surface to draw on. */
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
