/*
 * Stand-in for CameraX's ProcessCameraProvider (CameraX drives a camera; there is none on the JVM):
 * binds use cases to a stand-in camera (androidx.camera.core.StandInCamera) for a lifecycle. The
 * device has a back and a front camera.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import standin.DoneFuture;

public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private final List<StandInCamera> cameras = new ArrayList<>();
  private final List<LifecycleOwner> owners = new ArrayList<>();

  private ProcessCameraProvider() {
  }

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    // Ignores the context and completes at once; CameraX's future completes when initialisation
    // finishes.
    return DoneFuture.of(INSTANCE);
  }

  public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
    // There is no main-thread check here; CameraX throws when this is called off the main thread.
    if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
    }
    prune();
    Integer facing = cameraSelector.getLensFacing();
    int lensFacing = facing != null ? facing : CameraSelector.LENS_FACING_BACK;
    StandInCamera camera = null;
    for (int i = 0; i < cameras.size(); i++) {
      if (owners.get(i) == lifecycleOwner) {
        camera = cameras.get(i);
        if (camera.getLensFacing() != lensFacing) {
          camera.unbindAll();
          cameras.remove(i);
          owners.remove(i);
          camera = null;
        }
        break;
      }
    }
    if (camera == null) {
      camera = new StandInCamera(lifecycleOwner, lensFacing);
      cameras.add(camera);
      owners.add(lifecycleOwner);
    }
    camera.bind(useCases);
    return camera;
  }

  public void unbindAll() {
    for (StandInCamera camera : cameras) {
      camera.unbindAll();
    }
  }

  public List<CameraInfo> getAvailableCameraInfos() {
    // Always a back and a front camera, while CameraX lists the device's cameras.
    return Arrays.asList(new StandInCamera(null, CameraSelector.LENS_FACING_BACK),
        new StandInCamera(null, CameraSelector.LENS_FACING_FRONT));
  }

  private void prune() {
    Iterator<StandInCamera> cameraIt = cameras.iterator();
    Iterator<LifecycleOwner> ownerIt = owners.iterator();
    while (cameraIt.hasNext()) {
      StandInCamera camera = cameraIt.next();
      ownerIt.next();
      if (camera.isReleased()) {
        cameraIt.remove();
        ownerIt.remove();
      }
    }
  }
}
