/* Stand-in for Google Play services' OnCompleteListener (not served here): called when a task ends. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
