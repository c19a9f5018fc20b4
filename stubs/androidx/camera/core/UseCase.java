/* Stand-in for CameraX's UseCase (the CameraX AARs are not served here): what a camera is bound for. */
package androidx.camera.core;

public abstract class UseCase {
  /** The stand-in camera this use case is bound to, or null. */
  StandInCamera camera;

  UseCase() {
  }
}
