package app.di.module;

import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;
import io.reactivex.rxjava3.core.Scheduler;

public class SchedulerProvider2 {

  public Scheduler getAuthModule() {
    return IoScheduler.io();
  }

  public Scheduler getSessionModule() {
    return IoScheduler.background();
  }

  /**
   * Unlike the other two getters, this one returns the main-thread scheduler.
   */
  public Scheduler getNetworkModule() {
    return MainThreadScheduler.mainThread();
  }
}
