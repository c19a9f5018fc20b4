/*
 * Part of the CameraX stand-in (CameraX drives a camera; there is none on the JVM): the camera
 * bound for one lifecycle. While the lifecycle is started it hands analysis frames of what the
 * camera sees (standin.CameraScene) to the bound analyzer, and captures hand a JPEG of it. Torch
 * and focus calls succeed at once. The back camera has a flash unit.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import standin.CameraScene;
import standin.DoneFuture;

public final class StandInCamera implements Camera, CameraControl, CameraInfo {
  private static final long FRAME_INTERVAL_MS = 100L;

  private final LifecycleOwner owner;
  private final int lensFacing;
  private final List<UseCase> useCases = new ArrayList<>();
  private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
  private final Handler main = new Handler(Looper.getMainLooper());
  private boolean frameScheduled;
  private boolean frameInFlight;
  private boolean released;

  private final LifecycleEventObserver observer = (source, event) -> {
    if (event == Lifecycle.Event.ON_START) {
      scheduleFrame();
    } else if (event == Lifecycle.Event.ON_DESTROY) {
      unbindAll();
      released = true;
      source.getLifecycle().removeObserver(this.observer());
    }
  };

  /** A camera bound for the given lifecycle owner (null: a camera only described, never bound). */
  public StandInCamera(LifecycleOwner owner, int lensFacing) {
    this.owner = owner;
    this.lensFacing = lensFacing;
    if (owner != null) {
      owner.getLifecycle().addObserver(observer);
    }
  }

  private LifecycleEventObserver observer() {
    return observer;
  }

  public int getLensFacing() {
    return lensFacing;
  }

  /** Whether the lifecycle this camera was bound for has ended. */
  public boolean isReleased() {
    return released;
  }

  public void bind(UseCase... cases) {
    for (UseCase useCase : cases) {
      if (useCase == null || useCases.contains(useCase)) {
        continue;
      }
      useCase.camera = this;
      useCases.add(useCase);
      if (useCase instanceof Preview) {
        ((Preview) useCase).requestSurface();
      }
    }
    scheduleFrame();
  }

  public void unbindAll() {
    for (UseCase useCase : useCases) {
      useCase.camera = null;
    }
    useCases.clear();
  }

  private boolean started() {
    return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  private ImageAnalysis activeAnalysis() {
    for (UseCase useCase : useCases) {
      if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).analyzer() != null) {
        return (ImageAnalysis) useCase;
      }
    }
    return null;
  }

  void scheduleFrame() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      main.post(this::scheduleFrame);
      return;
    }
    if (frameScheduled || frameInFlight || activeAnalysis() == null || !started()) {
      return;
    }
    frameScheduled = true;
    main.postDelayed(this::deliverFrame, FRAME_INTERVAL_MS);
  }

  private void deliverFrame() {
    frameScheduled = false;
    ImageAnalysis analysis = activeAnalysis();
    if (analysis == null || !started()) {
      return;
    }
    Executor executor = analysis.executor();
    ImageAnalysis.Analyzer analyzer = analysis.analyzer();
    if (executor == null || analyzer == null) {
      return;
    }
    Size size = analysis.frameSize();
    Bitmap picture = CameraScene.frame(size.getWidth(), size.getHeight());
    FrameProxy frame = FrameProxy.yuv(picture, analysis.rotationDegrees(), () -> main.post(() -> {
      frameInFlight = false;
      scheduleFrame();
    }));
    frameInFlight = true;
    executor.execute(() -> analyzer.analyze(frame));
  }

  void capture(ImageCapture imageCapture, Executor executor, ImageCapture.OnImageCapturedCallback callback) {
    if (!started()) {
      executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
          "Camera is closed.", null)));
      return;
    }
    Size size = imageCapture.captureSize();
    Bitmap picture = CameraScene.frame(size.getWidth(), size.getHeight());
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    picture.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
    FrameProxy image = FrameProxy.jpeg(jpeg.toByteArray(), picture.getWidth(), picture.getHeight(), 0, null);
    executor.execute(() -> callback.onCaptureSuccess(image));
  }

  @Override
  public CameraControl getCameraControl() {
    return this;
  }

  @Override
  public CameraInfo getCameraInfo() {
    return this;
  }

  @Override
  public ListenableFuture<Void> enableTorch(boolean torch) {
    // Sets the state and completes at once, even on the front camera, which has no flash unit;
    // CameraX fails the future when there is no flash unit.
    Runnable set = () -> torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
    if (Looper.myLooper() == Looper.getMainLooper()) {
      set.run();
    } else {
      main.post(set);
    }
    return DoneFuture.of(null);
  }

  @Override
  public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
    // Reports success at once without focusing; CameraX completes only when focus and metering
    // finish, and can fail or cancel.
    return DoneFuture.of(new FocusMeteringResult(true));
  }

  @Override
  public boolean hasFlashUnit() {
    // Fixed by lens facing, while CameraX reads it from the camera's characteristics.
    return lensFacing == CameraSelector.LENS_FACING_BACK;
  }

  @Override
  public LiveData<Integer> getTorchState() {
    return torchState;
  }
}
