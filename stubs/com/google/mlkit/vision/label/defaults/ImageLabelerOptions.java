/* Stand-in for ML Kit's default ImageLabelerOptions (not served here): the confidence threshold; only kept. */
package com.google.mlkit.vision.label.defaults;

import com.google.mlkit.vision.label.ImageLabelerOptionsBase;

public class ImageLabelerOptions extends ImageLabelerOptionsBase {
  public static final ImageLabelerOptions DEFAULT_OPTIONS = new Builder().build();

  private ImageLabelerOptions(float confidenceThreshold) {
    super(confidenceThreshold);
  }

  public static class Builder {
    private float confidenceThreshold = 0.5f;

    public Builder() {
    }

    public Builder setConfidenceThreshold(float confidenceThreshold) {
      this.confidenceThreshold = confidenceThreshold;
      return this;
    }

    public ImageLabelerOptions build() {
      return new ImageLabelerOptions(confidenceThreshold);
    }
  }
}
