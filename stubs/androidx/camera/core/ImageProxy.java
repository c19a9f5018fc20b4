/* Stand-in for CameraX's ImageProxy (CameraX drives a camera; there is none on the JVM): one camera image. */
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Lacks CameraX's getCropRect and setCropRect.
 */
public interface ImageProxy extends AutoCloseable {
  @Override
  void close();

  int getFormat();

  int getHeight();

  int getWidth();

  PlaneProxy[] getPlanes();

  ImageInfo getImageInfo();

  Image getImage();

  interface PlaneProxy {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
  }
}
