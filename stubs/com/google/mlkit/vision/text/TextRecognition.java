/*
 * Stand-in for ML Kit text recognition (native code, which can't run on the JVM): the recogniser
 * reads the digits in the picture (DigitReader), one line of text per line of digits.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;


public final class TextRecognition {
  private TextRecognition() {
  }

  public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
    return new TextRecognizer() {
      @Override
      public Task<Text> process(InputImage image) {
        int[] grey = grey(image);
        if (grey == null) {
          return Tasks.forResult(new Text(""));
        }
        // The task is complete on return, unlike ML Kit's, which finishes on a background thread.
        return Tasks.forResult(new Text(String.join("\n", DigitReader.read(grey, image.getWidth(), image.getHeight()))));
      }

      @Override
      public void close() {
      }
    };
  }

  /**
   * The picture's grey values row by row: a bitmap's (or a captured JPEG image's) luma, or a camera image's Y plane;
   * null without pixels.
   */
  private static int[] grey(InputImage image) {
    // The rotation given to the image is not applied, unlike ML Kit, which turns the picture
    // upright before reading.
    int w = image.getWidth();
    int h = image.getHeight();
    int[] grey = new int[w * h];
    Bitmap bitmap = image.getBitmapInternal();
    Image media = image.getMediaImage();
    if (bitmap == null && media != null && media.getFormat() == ImageFormat.JPEG) {
      ByteBuffer jpeg = media.getPlanes()[0].getBuffer().duplicate();
      jpeg.rewind();
      byte[] bytes = new byte[jpeg.remaining()];
      jpeg.get(bytes);
      bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    if (bitmap != null) {
      int[] argb = new int[w * h];
      try {
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
      } catch (RuntimeException noPixels) {
        // A bitmap that holds no pixels (e.g. one only described, never drawn): nothing to read.
        return null;
      }
      for (int i = 0; i < argb.length; i++) {
        int c = argb[i];
        grey[i] = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
      }
      return grey;
    }
    if (media == null) {
      return null;
    }
    Image.Plane luma = media.getPlanes()[0];
    ByteBuffer buffer = luma.getBuffer().duplicate();
    int rowStride = luma.getRowStride();
    int pixelStride = luma.getPixelStride();
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        grey[y * w + x] = buffer.get(buffer.position() + y * rowStride + x * pixelStride) & 0xff;
      }
    }
    return grey;
  }
}
