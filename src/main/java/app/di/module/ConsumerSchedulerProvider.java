/*
 * Supplies schedulers through three getters: two return the RxJava io scheduler, and one returns
 * the Android main-thread scheduler.
 */
package app.di.module;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The consumer app's scheduler provider, as its AppComponent and ActivityComponent hand it to the
 * presenters; the schedulers themselves are those of the SDK's SchedulerProvider.
 */
public class ConsumerSchedulerProvider extends SchedulerProvider {

  /**
   * Returns Schedulers.io(), the shared pool for blocking work such as disk or network calls.
   */
  public Scheduler getAuthModule() {
    return Schedulers.io();
  }

  /**
   * Also returns Schedulers.io(), so this and getAuthModule hand out the same scheduler.
   */
  public Scheduler getSessionModule() {
    return Schedulers.io();
  }

  /**
   * Unlike the other two getters, this one returns the main-thread scheduler.
   */
  public Scheduler getNetworkModule() {
    // Work observed on this scheduler runs on the UI thread, so it may touch views.
    return AndroidSchedulers.mainThread();
  }
}
