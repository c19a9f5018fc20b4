/* Stand-in for ML Kit text recognition (native code, not served here): the recogniser finds no text. */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;


public final class TextRecognition {
  private TextRecognition() {
  }

  public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
    return new TextRecognizer() {
      @Override
      public Task<Text> process(InputImage image) {
        return Tasks.forResult(new Text(""));
      }

      @Override
      public void close() {
      }
    };
  }
}
