/*
 * Stand-in for ML Kit's TextRecognizerOptionsInterface (ML Kit runs native code, which can't run on
 * the JVM): text recognition settings.
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
