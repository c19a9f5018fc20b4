/* Stand-in for CameraX's ImageInfo (CameraX drives a camera; there is none on the JVM): a frame's rotation. */
package androidx.camera.core;

/**
 * Lacks the getTimestamp that CameraX's ImageInfo has.
 */
public interface ImageInfo {
  int getRotationDegrees();
}
