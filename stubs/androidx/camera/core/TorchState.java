/* Stand-in for CameraX's TorchState (the CameraX AARs are not served here): torch state values. */
package androidx.camera.core;

public final class TorchState {
  public static final int OFF = 0;
  public static final int ON = 1;

  private TorchState() {
  }
}
