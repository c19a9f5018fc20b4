/*
 * Stand-in for CameraX's ImageCapture (CameraX drives a camera; there is none on the JVM): a
 * capture to memory hands the callback a JPEG image of what the camera sees (standin.CameraScene).
 */
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
  public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
  public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

  public static final int FLASH_MODE_AUTO = 0;
  public static final int FLASH_MODE_ON = 1;
  public static final int FLASH_MODE_OFF = 2;

  public static final int ERROR_CAMERA_CLOSED = 3;
  public static final int ERROR_INVALID_CAMERA = 4;

  public abstract static class OnImageCapturedCallback {
    public void onCaptureSuccess(ImageProxy image) {
      image.close();
    }

    public void onError(ImageCaptureException exception) {
    }
  }

  /**
   * The capture and flash modes are kept but never read, so they change nothing, unlike in
   * CameraX.
   */
  private final int captureMode;
  private final Size resolution;
  private int flashMode;

  private ImageCapture(Builder builder) {
    this.captureMode = builder.captureMode;
    this.flashMode = builder.flashMode;
    this.resolution = builder.resolution;
  }

  public void setFlashMode(int flashMode) {
    this.flashMode = flashMode;
  }

  Size captureSize() {
    return resolution;
  }

  public void takePicture(Executor executor, OnImageCapturedCallback callback) {
    StandInCamera bound = camera;
    if (bound == null) {
      executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA,
          "Not bound to a valid Camera [" + this + "]", null)));
      return;
    }
    bound.capture(this, executor, callback);
  }

  public static final class Builder {
    private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
    private int flashMode = FLASH_MODE_OFF;
    /**
     * Every capture is 1280x960 here, while in CameraX the size follows the camera and the
     * builder's target settings.
     */
    private final Size resolution = new Size(1280, 960);
  
    public Builder() {
    }

    public Builder setCaptureMode(int captureMode) {
      this.captureMode = captureMode;
      return this;
    }

    public Builder setFlashMode(int flashMode) {
      this.flashMode = flashMode;
      return this;
    }

    public ImageCapture build() {
      return new ImageCapture(this);
    }
  }
}
