/*
 * Stand-in for CameraX's FocusMeteringResult (CameraX drives a camera; there is none on the JVM):
 * whether focusing worked.
 */
package androidx.camera.core;

public final class FocusMeteringResult {
  private final boolean focusSuccessful;

  FocusMeteringResult(boolean focusSuccessful) {
    this.focusSuccessful = focusSuccessful;
  }

  public boolean isFocusSuccessful() {
    return focusSuccessful;
  }
}
