/* Stand-in for ML Kit's TextRecognizerOptionsInterface (not served here): text recognition settings. */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
