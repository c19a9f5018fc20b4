/* Stand-in for ML Kit image labeling (native code, not served here): the labeler finds no label. */
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class ImageLabeling {
  private ImageLabeling() {
  }

  public static ImageLabeler getClient(ImageLabelerOptionsBase options) {
    return new ImageLabeler() {
      @Override
      public Task<List<ImageLabel>> process(InputImage image) {
        // Always no labels, whatever the threshold or image.
        return Tasks.forResult(new ArrayList<>());
      }

      @Override
      public void close() {
      }
    };
  }
}
