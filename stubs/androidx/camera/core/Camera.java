/* Stand-in for CameraX's Camera (CameraX drives a camera; there is none on the JVM): a bound camera. */
package androidx.camera.core;

public interface Camera {
  CameraControl getCameraControl();

  CameraInfo getCameraInfo();
}
