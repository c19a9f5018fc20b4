/*
 * Stand-in for CameraX's ImageAnalysis (CameraX drives a camera; there is none on the JVM): while
 * bound to a started lifecycle, the stand-in camera hands its analyzer one YUV frame of what the
 * camera sees (standin.CameraScene) at a time, the next one about 100 ms after the last one is
 * closed.
 */
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
  public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
  public static final int STRATEGY_BLOCK_PRODUCER = 1;

  public interface Analyzer {
    void analyze(ImageProxy image);
  }

  /**
   * Stored but never read, so frames come one at a time under either strategy, whereas CameraX's
   * blocking strategy can queue several.
   */
  private final int backpressureStrategy;
  private final Size targetResolution;
  private final int targetRotation;
  private Executor executor;
  private Analyzer analyzer;

  private ImageAnalysis(Builder builder) {
    this.backpressureStrategy = builder.backpressureStrategy;
    this.targetResolution = builder.targetResolution;
    this.targetRotation = builder.targetRotation;
  }

  public void setAnalyzer(Executor executor, Analyzer analyzer) {
    synchronized (this) {
      this.executor = executor;
      this.analyzer = analyzer;
    }
    StandInCamera bound = camera;
    if (bound != null) {
      bound.scheduleFrame();
    }
  }

  synchronized Executor executor() {
    return executor;
  }

  synchronized Analyzer analyzer() {
    return analyzer;
  }

  Size frameSize() {
    // Frames come at exactly the target resolution here, while CameraX picks the closest size the
    // camera supports.
    return targetResolution;
  }

  int rotationDegrees() {
    switch (targetRotation) {
      case Surface.ROTATION_90:
        return 270;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_270:
        return 90;
      default:
        return 0;
    }
  }

  public static final class Builder {
    private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
    private Size targetResolution = new Size(640, 480);
    private int targetRotation = Surface.ROTATION_0;

    public Builder() {
    }

    public Builder setBackpressureStrategy(int strategy) {
      this.backpressureStrategy = strategy;
      return this;
    }

    public Builder setTargetResolution(Size resolution) {
      this.targetResolution = resolution;
      return this;
    }

    public Builder setTargetRotation(int rotation) {
      this.targetRotation = rotation;
      return this;
    }

    public ImageAnalysis build() {
      return new ImageAnalysis(this);
    }
  }
}
