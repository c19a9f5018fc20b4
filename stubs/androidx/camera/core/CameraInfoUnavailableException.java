/* Stand-in for CameraX's CameraInfoUnavailableException (CameraX drives a camera; there is none on the JVM). */
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
  public CameraInfoUnavailableException(String message) {
    super(message);
  }

  public CameraInfoUnavailableException(String message, Throwable cause) {
    super(message, cause);
  }
}
