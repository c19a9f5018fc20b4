package app.di.module;

import dagger.internal.Factory;

public final class SingletonAppModuleProvider implements Factory<SchedulerProvider2> {

  /**
   * Holder idiom: INSTANCE is created lazily and thread-safely on the first getInstance call.
   */
  private static final class Holder {
    private static final SingletonAppModuleProvider INSTANCE = new SingletonAppModuleProvider();
  }

  public static SingletonAppModuleProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static SchedulerProvider2 create() {
    return new SchedulerProvider2();
  }

  @Override
  public SchedulerProvider2 get() {
    // Returns a new SchedulerProvider2 on every call, even though this factory is a singleton.
    return create();
  }
}
