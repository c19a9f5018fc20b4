/*
 * Stand-in for ML Kit's Latin TextRecognizerOptions (ML Kit runs native code, which can't run on
 * the JVM): the default text recognition settings.
 */
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {
  public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

  private TextRecognizerOptions() {
  }
}
