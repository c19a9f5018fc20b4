/*
 * Stand-in for CameraX's MeteringPoint (CameraX drives a camera; there is none on the JVM): a focus
 * point, normalised to 0..1; only kept.
 */
package androidx.camera.core;

/**
 * No getters here; CameraX's has getSize.
 */
public class MeteringPoint {
  private final float x;
  private final float y;
  private final float size;

  MeteringPoint(float x, float y, float size) {
    this.x = x;
    this.y = y;
    this.size = size;
  }
}
