/*
 * Stand-in for ML Kit barcode scanning (native code, which can't run on the JVM): decodes the
 * barcodes in the image for real with ZXing (standin.BarcodeDecoding), from a bitmap or from the
 * luminance (Y) plane of a camera image.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.BarcodeDecoding;

public final class BarcodeScanning {
  private BarcodeScanning() {
  }

  public static BarcodeScanner getClient(BarcodeScannerOptions options) {
    int formats = options.getBarcodeFormats();
    return new BarcodeScanner() {
      @Override
      public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        for (BarcodeDecoding.Found found : decode(image, formats)) {
          barcodes.add(new Barcode(found.text, found.box, found.corners));
        }
        // The task is already complete when returned, unlike ML Kit, whose task completes later on
        // a background thread.
        return Tasks.forResult(barcodes);
      }

      @Override
      public void close() {
      }
    };
  }

  private static List<BarcodeDecoding.Found> decode(InputImage image, int formats) {
    Bitmap bitmap = image.getBitmapInternal();
    if (bitmap != null) {
      return BarcodeDecoding.decode(bitmap, formats);
    }
    Image media = image.getMediaImage();
    if (media == null || media.getPlanes() == null || media.getPlanes().length == 0) {
      return Collections.emptyList();
    }
    // Only the Y plane is read and no rotation is applied, whereas ML Kit turns the image by its
    // rotation first.
    Image.Plane luma = media.getPlanes()[0];
    ByteBuffer buffer = luma.getBuffer().duplicate();
    buffer.rewind();
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    return BarcodeDecoding.decode(bytes, luma.getRowStride(), media.getWidth(), media.getHeight(), formats);
  }
}
