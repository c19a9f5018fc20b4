/*
 * Stand-in for CameraX's FocusMeteringAction (CameraX drives a camera; there is none on the JVM):
 * where to focus and meter; only kept.
 */
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/**
 * Keeps its fields but offers no getters or addPoint, unlike CameraX's class.
 */
public final class FocusMeteringAction {
  public static final int FLAG_AF = 1;
  public static final int FLAG_AE = 1 << 1;
  public static final int FLAG_AWB = 1 << 2;

  private final MeteringPoint point;
  private final int meteringMode;
  private final long autoCancelDurationMs;

  private FocusMeteringAction(Builder builder) {
    this.point = builder.point;
    this.meteringMode = builder.meteringMode;
    this.autoCancelDurationMs = builder.autoCancelDurationMs;
  }

  public static class Builder {
    private final MeteringPoint point;
    private final int meteringMode;
    private long autoCancelDurationMs = 5000L;

    public Builder(MeteringPoint point) {
      this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder(MeteringPoint point, int meteringMode) {
      this.point = point;
      this.meteringMode = meteringMode;
    }

    /**
     * Accepts any duration, where CameraX throws IllegalArgumentException below 1.
     */
    public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
      autoCancelDurationMs = timeUnit.toMillis(duration);
      return this;
    }

    public Builder disableAutoCancel() {
      autoCancelDurationMs = 0;
      return this;
    }

    public FocusMeteringAction build() {
      return new FocusMeteringAction(this);
    }
  }
}
