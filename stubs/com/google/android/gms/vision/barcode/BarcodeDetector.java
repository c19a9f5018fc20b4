/*
 * Stand-in for Play services vision's BarcodeDetector (native code loaded from the Play services
 * app, which can't run here): decodes the barcodes in a frame for real with ZXing
 * (standin.BarcodeDecoding).
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.List;

import standin.BarcodeDecoding;

public final class BarcodeDetector extends Detector<Barcode> {
  private final int formats;

  private BarcodeDetector(int formats) {
    this.formats = formats;
  }

  @Override
  public SparseArray<Barcode> detect(Frame frame) {
    SparseArray<Barcode> items = new SparseArray<>();
    List<BarcodeDecoding.Found> found = BarcodeDecoding.decode(frame.getBitmap(), formats);
    for (int i = 0; i < found.size(); i++) {
      BarcodeDecoding.Found one = found.get(i);
      Barcode barcode = new Barcode();
      barcode.format = one.format;
      barcode.rawValue = one.text;
      barcode.displayValue = one.text;
      items.append(i, barcode);
    }
    return items;
  }

  public static class Builder {
    private int formats = Barcode.ALL_FORMATS;

    /**
     * The context is ignored here; the library's builder keeps it to reach the Play services
     * detector.
     */
    public Builder(Context context) {
    }

    public Builder setBarcodeFormats(int formats) {
      this.formats = formats;
      return this;
    }

    public BarcodeDetector build() {
      return new BarcodeDetector(formats);
    }
  }
}
