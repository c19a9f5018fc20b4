/* Stand-in for CameraX's TorchState (CameraX drives a camera; there is none on the JVM): torch state values. */
package androidx.camera.core;

public final class TorchState {
  public static final int OFF = 0;
  public static final int ON = 1;

  private TorchState() {
  }
}
