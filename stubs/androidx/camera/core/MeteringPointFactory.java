/*
 * Stand-in for CameraX's MeteringPointFactory (CameraX drives a camera; there is none on the JVM):
 * makes focus points.
 */
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {
  private static final float DEFAULT_POINT_SIZE = 0.15f;

  protected abstract PointF convertPoint(float x, float y);

  /**
   * CameraX also offers createPoint with an explicit size.
   */
  public final MeteringPoint createPoint(float x, float y) {
    PointF normalised = convertPoint(x, y);
    return new MeteringPoint(normalised.x, normalised.y, DEFAULT_POINT_SIZE);
  }
}
