/*
 * Stand-in for Play services vision's Barcode (its detectors are native code loaded from the Play
 * services app, which can't run here): one decoded barcode.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
  public static final int ALL_FORMATS = 0;
  public static final int CODE_128 = 1;
  public static final int QR_CODE = 256;

  public int format;
  public String rawValue;
  public String displayValue;

  public Barcode() {
  }
}
