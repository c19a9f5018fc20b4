/*
 * Part of the CameraX stand-in (CameraX drives a camera; there is none on the JVM): the images the
 * stand-in camera hands out. An analysis frame is YUV_420_888 laid out as NV21 (Y plane, then V and
 * U interleaved), with the matching android.media.Image; a capture is one JPEG plane.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

final class FrameProxy implements ImageProxy {
  private final int format;
  private final int width;
  private final int height;
  private final PlaneProxy[] planes;
  private final Image image;
  private final ImageInfo info;
  private final Runnable onClose;
  private boolean closed;

  private FrameProxy(int format, int width, int height, ByteBuffer[] buffers, int[] rowStrides, int[] pixelStrides,
      int rotationDegrees, boolean withImage, Runnable onClose) {
    this.format = format;
    this.width = width;
    this.height = height;
    this.onClose = onClose;
    long timestamp = System.nanoTime();
    this.planes = new PlaneProxy[buffers.length];
    Plane[] imagePlanes = new Plane[buffers.length];
    for (int i = 0; i < buffers.length; i++) {
      imagePlanes[i] = new Plane(buffers[i], rowStrides[i], pixelStrides[i]);
      planes[i] = imagePlanes[i];
    }
    this.image = withImage ? new MediaImage(format, width, height, timestamp, imagePlanes) : null;
    this.info = () -> rotationDegrees;
  }

  /** A YUV_420_888 frame of the picture (cropped to even width and height). */
  static FrameProxy yuv(Bitmap picture, int rotationDegrees, Runnable onClose) {
    int w = picture.getWidth() & ~1;
    int h = picture.getHeight() & ~1;
    int[] argb = new int[w * h];
    picture.getPixels(argb, 0, w, 0, 0, w, h);
    int frameSize = w * h;
    byte[] nv21 = new byte[frameSize * 3 / 2];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        int c = argb[y * w + x];
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        nv21[y * w + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        if ((y & 1) == 0 && (x & 1) == 0) {
          int uv = frameSize + (y / 2) * w + x;
          nv21[uv] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
          nv21[uv + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
        }
      }
    }
    ByteBuffer yPlane = ByteBuffer.wrap(nv21, 0, frameSize).slice();
    ByteBuffer uPlane = ByteBuffer.wrap(nv21, frameSize + 1, frameSize / 2 - 1).slice();
    ByteBuffer vPlane = ByteBuffer.wrap(nv21, frameSize, frameSize / 2).slice();
    return new FrameProxy(ImageFormat.YUV_420_888, w, h, new ByteBuffer[] {yPlane, uPlane, vPlane},
        new int[] {w, w, w}, new int[] {1, 2, 2}, rotationDegrees, true, onClose);
  }

  /** A JPEG capture. */
  static FrameProxy jpeg(byte[] jpeg, int width, int height, int rotationDegrees, Runnable onClose) {
    return new FrameProxy(ImageFormat.JPEG, width, height, new ByteBuffer[] {ByteBuffer.wrap(jpeg)},
        new int[] {0}, new int[] {0}, rotationDegrees, true, onClose);
  }

  private static int clamp(int value) {
    return Math.max(0, Math.min(255, value));
  }

  @Override
  public synchronized void close() {
    if (!closed) {
      closed = true;
      if (onClose != null) {
        onClose.run();
      }
    }
  }

  @Override
  public int getFormat() {
    return format;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public PlaneProxy[] getPlanes() {
    return planes;
  }

  @Override
  public ImageInfo getImageInfo() {
    return info;
  }

  @Override
  public Image getImage() {
    return image;
  }

  /** One plane, shared by the ImageProxy and its android.media.Image (same buffer, as on a device). */
  private static final class Plane extends Image.Plane implements PlaneProxy {
    private final ByteBuffer buffer;
    private final int rowStride;
    private final int pixelStride;

    Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
      this.buffer = buffer;
      this.rowStride = rowStride;
      this.pixelStride = pixelStride;
    }

    @Override
    public int getRowStride() {
      return rowStride;
    }

    @Override
    public int getPixelStride() {
      return pixelStride;
    }

    @Override
    public ByteBuffer getBuffer() {
      return buffer;
    }
  }

  /** The android.media.Image of a frame. */
  private static final class MediaImage extends Image {
    private final int format;
    private final int width;
    private final int height;
    private final long timestamp;
    private final Plane[] planes;

    MediaImage(int format, int width, int height, long timestamp, Plane[] planes) {
      this.format = format;
      this.width = width;
      this.height = height;
      this.timestamp = timestamp;
      this.planes = planes;
      this.mIsImageValid = true;
    }

    @Override
    public int getFormat() {
      return format;
    }

    @Override
    public int getWidth() {
      return width;
    }

    @Override
    public int getHeight() {
      return height;
    }

    @Override
    public long getTimestamp() {
      return timestamp;
    }

    public int getTransform() {
      return 0;
    }

    public int getScalingMode() {
      return 0;
    }

    @Override
    public Plane[] getPlanes() {
      return planes;
    }

    @Override
    public void close() {
      // Only marks the image invalid, so the getters here keep answering, whereas
      // android.media.Image throws IllegalStateException once closed.
      mIsImageValid = false;
    }
  }
}
