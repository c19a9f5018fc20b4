/* Stand-in for CameraX's CameraInfo (the CameraX AARs are not served here): what a camera has. */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
  boolean hasFlashUnit();

  LiveData<Integer> getTorchState();
}
