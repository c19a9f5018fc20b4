/*
 * Stand-in for CameraX's Preview (CameraX drives a camera; there is none on the JVM): the preview
 * use case. When bound, it asks its surface provider (a PreviewView) for a surface; nothing is
 * drawn.
 */
package androidx.camera.core;

import android.util.Size;


public final class Preview extends UseCase {
  public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
  }

  private final Size resolution;
  private SurfaceProvider surfaceProvider;

  private Preview(Size resolution) {
    this.resolution = resolution;
  }

  public void setSurfaceProvider(SurfaceProvider provider) {
    this.surfaceProvider = provider;
    requestSurface();
  }

  void requestSurface() {
    if (camera != null && surfaceProvider != null) {
      surfaceProvider.onSurfaceRequested(new SurfaceRequest(resolution));
    }
  }

  public static final class Builder {
    private Size resolution = new Size(1280, 720);

    public Builder() {
    }

    public Builder setTargetAspectRatio(int aspectRatio) {
      // The sizes are fixed here, while CameraX picks one the camera supports.
      resolution = aspectRatio == AspectRatio.RATIO_4_3 ? new Size(1280, 960) : new Size(1280, 720);
      return this;
    }

    /**
     * Ignores the rotation, while CameraX applies it to the output.
     */
    public Builder setTargetRotation(int rotation) {
      return this;
    }

    public Preview build() {
      return new Preview(resolution);
    }
  }
}
