/* Stand-in for ML Kit's FaceDetectorOptions (not served here): face detection settings (the app uses the defaults). */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
  private FaceDetectorOptions() {
  }

  public static class Builder {
    public Builder() {
    }

    public FaceDetectorOptions build() {
      return new FaceDetectorOptions();
    }
  }
}
