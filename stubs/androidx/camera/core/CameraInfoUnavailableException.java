/* Stand-in for CameraX's CameraInfoUnavailableException (the CameraX AARs are not served here). */
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
  public CameraInfoUnavailableException(String message) {
    super(message);
  }

  public CameraInfoUnavailableException(String message, Throwable cause) {
    super(message, cause);
  }
}
