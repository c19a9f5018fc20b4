/*
 * Stand-in for ML Kit's TextRecognizer (ML Kit runs native code, which can't run on the JVM): reads
 * the text in an image.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {
  Task<Text> process(InputImage image);

  @Override
  void close();
}
