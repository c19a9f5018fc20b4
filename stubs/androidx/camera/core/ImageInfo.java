/* Stand-in for CameraX's ImageInfo (the CameraX AARs are not served here): a frame's rotation. */
package androidx.camera.core;

public interface ImageInfo {
  int getRotationDegrees();
}
