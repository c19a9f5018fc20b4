/*
 * Stand-in for Google Play services' Task (Play services are a device service, not served here):
 * the result of an asynchronous call. Listeners run on the main thread, always after the call that
 * added them returns, as on a device.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

  public abstract boolean isComplete();

  public abstract boolean isSuccessful();

  public abstract TResult getResult();

  public abstract Exception getException();

  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

  public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

  public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

  public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

  public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
