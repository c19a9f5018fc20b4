/*
 * Stand-in for Play services vision's CameraSource (needs a real camera; there is none on the JVM):
 * while started it hands the detector a frame of what the camera sees (standin.CameraScene: a plain
 * frame, or a test's picture) about ten times a second, on the main thread.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

import standin.CameraScene;

public class CameraSource {
  private static final long FRAME_INTERVAL_MS = 100L;

  private final Detector<?> detector;
  private final int width;
  private final int height;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean running;

  private final Runnable nextFrame = new Runnable() {
    @Override
    public void run() {
      if (!running) {
        return;
      }
      detector.receiveFrame(new Frame.Builder().setBitmap(CameraScene.frame(width, height)).build());
      if (running) {
        handler.postDelayed(this, FRAME_INTERVAL_MS);
      }
    }
  };

  private CameraSource(Detector<?> detector, int width, int height) {
    this.detector = detector;
    this.width = width;
    this.height = height;
  }

  public CameraSource start() throws IOException {
    if (!running) {
      running = true;
      handler.post(nextFrame);
    }
    return this;
  }

  public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
    // The holder is ignored, so no preview is drawn on it; frames go only to the detector.
    return start();
  }

  public void stop() {
    running = false;
    handler.removeCallbacks(nextFrame);
  }

  public void release() {
    stop();
    detector.release();
  }

  public static class Builder {
    private final Detector<?> detector;
    private final int width = 640;
    private final int height = 480;

    public Builder(Context context, Detector<?> detector) {
      this.detector = detector;
    }

    /**
     * Ignored, as no real lens is focused.
     */
    public Builder setAutoFocusEnabled(boolean enabled) {
      return this;
    }

    public CameraSource build() {
      return new CameraSource(detector, width, height);
    }
  }
}
