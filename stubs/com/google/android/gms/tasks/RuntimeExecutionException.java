/* Stand-in for Google Play services' RuntimeExecutionException (not served here): getResult() of a failed task. */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
  public RuntimeExecutionException(Throwable cause) {
    super(cause);
  }
}
