/*
 * Stand-in for Play services vision's Detector (its detectors are native code loaded from the Play
 * services app, which can't run here): finds items in frames and hands them to its processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
  private Processor<T> processor;

  public abstract SparseArray<T> detect(Frame frame);

  public void receiveFrame(Frame frame) {
    Processor<T> target;
    synchronized (this) {
      target = processor;
    }
    // With no processor set the frame is dropped silently, where the real detector throws
    // IllegalStateException.
    if (target != null) {
      target.receiveDetections(new Detections<>(detect(frame)));
    }
  }

  public synchronized void setProcessor(Processor<T> processor) {
    if (this.processor != null && this.processor != processor) {
      this.processor.release();
    }
    this.processor = processor;
  }

  public synchronized void release() {
    if (processor != null) {
      processor.release();
      processor = null;
    }
  }

  public interface Processor<T> {
    void release();

    void receiveDetections(Detections<T> detections);
  }

  public static class Detections<T> {
    private final SparseArray<T> items;

    public Detections(SparseArray<T> items) {
      this.items = items;
    }

    public SparseArray<T> getDetectedItems() {
      return items;
    }
  }
}
