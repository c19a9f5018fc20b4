/*
 * Stand-in for ML Kit's BarcodeScannerOptions (ML Kit runs native code, which can't run on the
 * JVM): which barcode formats to look for.
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
  private final int formats;

  private BarcodeScannerOptions(int formats) {
    this.formats = formats;
  }

  public int getBarcodeFormats() {
    return formats;
  }

  public static class Builder {
    private int formats;

    public Builder() {
    }

    public Builder setBarcodeFormats(int format, int... moreFormats) {
      int all = format;
      for (int more : moreFormats) {
        all |= more;
      }
      formats = all;
      return this;
    }

    public BarcodeScannerOptions build() {
      return new BarcodeScannerOptions(formats);
    }
  }
}
