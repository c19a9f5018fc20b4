/*
 * Part of the CameraX stand-in (CameraX drives a camera; there is none on the JVM): a
 * ListenableFuture that is already done, for the camera calls that finish at once on the stand-in
 * camera.
 */
package standin;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class DoneFuture<V> implements ListenableFuture<V> {
  private final V value;

  private DoneFuture(V value) {
    this.value = value;
  }

  public static <V> DoneFuture<V> of(V value) {
    return new DoneFuture<>(value);
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    executor.execute(listener);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    return true;
  }

  @Override
  public V get() {
    return value;
  }

  @Override
  public V get(long timeout, TimeUnit unit) {
    return value;
  }
}
