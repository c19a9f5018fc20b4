/* Stand-in for CameraX's UseCase (CameraX drives a camera; there is none on the JVM): what a camera is bound for. */
package androidx.camera.core;

public abstract class UseCase {
  /** The stand-in camera this use case is bound to, or null. */
  StandInCamera camera;

  UseCase() {
  }
}
