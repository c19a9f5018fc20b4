/* Stand-in for ML Kit face detection (native code, not served here): the detector finds no face. */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
  private FaceDetection() {
  }

  public static FaceDetector getClient(FaceDetectorOptions options) {
    return new FaceDetector() {
      @Override
      public Task<List<Face>> process(InputImage image) {
        // Always no faces, unlike ML Kit's real detection.
        return Tasks.forResult(new ArrayList<>());
      }

      @Override
      public void close() {
      }
    };
  }
}
