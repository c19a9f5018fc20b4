/* Stand-in for CameraX's CameraControl (CameraX drives a camera; there is none on the JVM): torch and focus. */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Lacks the zoom setters and cancelFocusAndMetering that CameraX's CameraControl has.
 */
public interface CameraControl {
  ListenableFuture<Void> enableTorch(boolean torch);

  ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);
}
