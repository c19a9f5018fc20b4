/* Stand-in for ML Kit's Face (not served here): a detected face. The stand-in detector finds none. */
package com.google.mlkit.vision.face;

public class Face {
  private Face() {
  }
}
