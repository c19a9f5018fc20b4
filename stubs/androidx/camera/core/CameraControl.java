/* Stand-in for CameraX's CameraControl (the CameraX AARs are not served here): torch and focus. */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
  ListenableFuture<Void> enableTorch(boolean torch);

  ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);
}
