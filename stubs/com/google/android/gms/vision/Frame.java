/*
 * Stand-in for Play services vision's Frame (its detectors are native code loaded from the Play
 * services app, which can't run here): one camera image given to a detector.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * No check for missing image data here; the library's build() throws IllegalStateException.
 */
public class Frame {
  private final Bitmap bitmap;

  private Frame(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public static class Builder {
    private Bitmap bitmap;

    public Builder() {
    }

    public Builder setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      return this;
    }

    public Frame build() {
      return new Frame(bitmap);
    }
  }
}
