/* Stand-in for CameraX's CameraInfo (CameraX drives a camera; there is none on the JVM): what a camera has. */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
  boolean hasFlashUnit();

  LiveData<Integer> getTorchState();
}
