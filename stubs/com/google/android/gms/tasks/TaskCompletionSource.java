/*
 * Stand-in for Google Play services' TaskCompletionSource (not served here): the producer side of
 * a Task. The other stand-ins finish their tasks through it.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {

  private final TaskImpl<TResult> task = new TaskImpl<>();

  public TaskCompletionSource() {
  }

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    if (!trySetResult(result)) {
      throw new IllegalStateException("Task is already complete");
    }
  }

  public boolean trySetResult(TResult result) {
    return task.finish(result, null);
  }

  public void setException(Exception e) {
    if (!trySetException(e)) {
      throw new IllegalStateException("Task is already complete");
    }
  }

  public boolean trySetException(Exception e) {
    return task.finish(null, e);
  }

  private static Handler main;

  /** Listeners run on the main thread, posted, as Play services runs them. */
  private static synchronized void post(Runnable action) {
    if (main == null) {
      main = new Handler(Looper.getMainLooper());
    }
    main.post(action);
  }

  private static final class TaskImpl<T> extends Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    boolean finish(T value, Exception error) {
      List<Runnable> run;
      synchronized (this) {
        if (complete) {
          return false;
        }
        complete = true;
        result = value;
        exception = error;
        run = new ArrayList<>(pending);
        pending.clear();
      }
      for (Runnable r : run) {
        post(r);
      }
      return true;
    }

    private Task<T> whenDone(Runnable action) {
      synchronized (this) {
        if (!complete) {
          pending.add(action);
          return this;
        }
      }
      post(action);
      return this;
    }

    @Override
    public synchronized boolean isComplete() {
      return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
      return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return result;
    }

    @Override
    public synchronized Exception getException() {
      return exception;
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
      return whenDone(() -> {
        if (isSuccessful()) {
          listener.onSuccess(getResult());
        }
      });
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
      return addOnSuccessListener(listener);
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
      return whenDone(() -> {
        Exception e = getException();
        if (e != null) {
          listener.onFailure(e);
        }
      });
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
      return addOnFailureListener(listener);
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
      return whenDone(() -> listener.onComplete(this));
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
      return addOnCompleteListener(listener);
    }
  }
}
