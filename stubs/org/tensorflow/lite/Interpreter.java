/*
 * Stand-in for TensorFlow Lite's Interpreter (native code, can't run on the JVM): loads nothing and
 * finds nothing. The model file must exist, as with the real interpreter; running leaves the
 * caller's output buffers as they were (zero scores: no detection).
 */
package org.tensorflow.lite;

import java.io.File;
import java.util.Map;

public final class Interpreter implements AutoCloseable {
  private boolean closed;

  public Interpreter(File modelFile) {
    if (modelFile == null || !modelFile.isFile()) {
      throw new IllegalArgumentException("Cannot open model file " + modelFile);
    }
  }

  /**
   * Writes no outputs; the real interpreter fills them by running the model.
   */
  public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
    if (closed) {
      throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
    }
    if (inputs == null || inputs.length == 0) {
      throw new IllegalArgumentException("Inputs cannot be null or empty.");
    }
  }

  @Override
  public void close() {
    closed = true;
  }
}
