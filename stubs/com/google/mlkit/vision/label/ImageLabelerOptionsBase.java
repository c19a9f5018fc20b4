/* Stand-in for ML Kit's ImageLabelerOptionsBase (not served here): the labeling settings. */
package com.google.mlkit.vision.label;

public abstract class ImageLabelerOptionsBase {
  private final float confidenceThreshold;

  protected ImageLabelerOptionsBase(float confidenceThreshold) {
    this.confidenceThreshold = confidenceThreshold;
  }

  public float getConfidenceThreshold() {
    return confidenceThreshold;
  }
}
