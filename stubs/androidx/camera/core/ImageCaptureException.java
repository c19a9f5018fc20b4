/*
 * Stand-in for CameraX's ImageCaptureException (CameraX drives a camera; there is none on the JVM):
 * a failed capture.
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
  private final int imageCaptureError;

  public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
    super(message, cause);
    this.imageCaptureError = imageCaptureError;
  }

  public int getImageCaptureError() {
    return imageCaptureError;
  }
}
