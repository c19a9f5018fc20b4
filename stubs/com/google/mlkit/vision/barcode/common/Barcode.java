/* Stand-in for ML Kit's Barcode (ML Kit runs native code, which can't run on the JVM): one decoded barcode. */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {
  public static final int FORMAT_ALL_FORMATS = 0;
  public static final int FORMAT_QR_CODE = 256;

  private final String rawValue;
  private final Rect boundingBox;
  private final Point[] cornerPoints;

  /** Made by the stand-in scanner from a ZXing result. */
  public Barcode(String rawValue, Rect boundingBox, Point[] cornerPoints) {
    this.rawValue = rawValue;
    this.boundingBox = boundingBox;
    this.cornerPoints = cornerPoints;
  }

  public String getRawValue() {
    return rawValue;
  }

  /**
   * Same as the raw value here; ML Kit may give a formatted, readable value instead.
   */
  public String getDisplayValue() {
    return rawValue;
  }

  public Rect getBoundingBox() {
    return boundingBox;
  }

  public Point[] getCornerPoints() {
    return cornerPoints;
  }
}
