/*
 * Stand-in for CameraX's PreviewView (CameraX drives a camera; there is none on the JVM): a plain
 * view that takes the preview's surface request and shows nothing special.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;

public class PreviewView extends FrameLayout {
  /**
   * Ignores the request and provides no surface; CameraX's view attaches one and shows the frames.
   */
  private final Preview.SurfaceProvider surfaceProvider = request -> {
  };

  public PreviewView(Context context) {
    super(context);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public Preview.SurfaceProvider getSurfaceProvider() {
    return surfaceProvider;
  }

  // No sensor to rotate or mirror onto: points are taken on the view itself.
  public MeteringPointFactory getMeteringPointFactory() {
    return new SurfaceOrientedMeteringPointFactory(getWidth(), getHeight());
  }
}
