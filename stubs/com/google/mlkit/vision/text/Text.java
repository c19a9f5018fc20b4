/*
 * Stand-in for ML Kit's Text (ML Kit runs native code, which can't run on the JVM): the text
 * recognised in an image, its lines separated by line breaks.
 */
package com.google.mlkit.vision.text;

public class Text {
  private final String text;

  Text(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
