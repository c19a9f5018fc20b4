/*
 * Stand-in for CameraX's CameraSelector (CameraX drives a camera; there is none on the JVM): which
 * camera, front or back.
 */
package androidx.camera.core;

public final class CameraSelector {
  public static final int LENS_FACING_FRONT = 0;
  public static final int LENS_FACING_BACK = 1;

  private final int lensFacing;

  private CameraSelector(int lensFacing) {
    this.lensFacing = lensFacing;
  }

  public Integer getLensFacing() {
    return lensFacing;
  }

  public static final class Builder {
    /**
     * Defaults to back, so getLensFacing is never null; CameraX gives null when none was required.
     */
    private int lensFacing = LENS_FACING_BACK;

    public Builder() {
    }

    public Builder requireLensFacing(int lensFacing) {
      this.lensFacing = lensFacing;
      return this;
    }

    public CameraSelector build() {
      return new CameraSelector(lensFacing);
    }
  }
}
