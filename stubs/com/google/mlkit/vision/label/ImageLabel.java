/* Stand-in for ML Kit's ImageLabel (not served here): a label found in an image. The stand-in labeler finds none. */
package com.google.mlkit.vision.label;

public class ImageLabel {
  private final String text;
  private final float confidence;
  private final int index;

  ImageLabel(String text, float confidence, int index) {
    this.text = text;
    this.confidence = confidence;
    this.index = index;
  }

  public String getText() {
    return text;
  }

  public float getConfidence() {
    return confidence;
  }

  public int getIndex() {
    return index;
  }
}
