/* Stand-in for CameraX's ImageCaptureException (the CameraX AARs are not served here): a failed capture. */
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
