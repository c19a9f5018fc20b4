/*
 * Stand-in for CameraX's SurfaceOrientedMeteringPointFactory (CameraX drives a camera; there is
 * none on the JVM): focus points on a surface of a given size.
 */
package androidx.camera.core;

import android.graphics.PointF;

public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
  private final float width;
  private final float height;

  public SurfaceOrientedMeteringPointFactory(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @Override
  protected PointF convertPoint(float x, float y) {
    return new PointF(width == 0 ? 0 : x / width, height == 0 ? 0 : y / height);
  }
}
