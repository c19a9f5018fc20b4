/* Stand-in for CameraX's Camera (the CameraX AARs are not served here): a bound camera. */
package androidx.camera.core;

public interface Camera {
  CameraControl getCameraControl();

  CameraInfo getCameraInfo();
}
