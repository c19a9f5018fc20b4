/* Stand-in for CameraX's FocusMeteringResult (the CameraX AARs are not served here): whether focusing worked. */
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
