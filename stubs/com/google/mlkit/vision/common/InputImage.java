/*
 * Stand-in for ML Kit's InputImage (ML Kit runs native code, which can't run on the JVM): a bitmap
 * or camera image to analyse.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
  private final Bitmap bitmap;
  private final Image mediaImage;
  private final int width;
  private final int height;

  private InputImage(Bitmap bitmap, Image mediaImage, int width, int height) {
    this.bitmap = bitmap;
    this.mediaImage = mediaImage;
    this.width = width;
    this.height = height;
  }

  /**
   * The rotation is dropped unchecked; ML Kit keeps it and rejects values other than 0, 90, 180 or
   * 270.
   */
  public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
    return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight());
  }

  public static InputImage fromMediaImage(Image image, int rotationDegrees) {
    return new InputImage(null, image, image.getWidth(), image.getHeight());
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Bitmap getBitmapInternal() {
    return bitmap;
  }

  public Image getMediaImage() {
    return mediaImage;
  }
}
