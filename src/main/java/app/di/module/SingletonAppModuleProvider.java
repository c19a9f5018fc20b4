package app.di.module;

import dagger.internal.Factory;

public final class SingletonAppModuleProvider implements Factory<ConsumerSchedulerProvider> {

  /**
   * Holder idiom: INSTANCE is created lazily and thread-safely on the first getInstance call.
   */
  private static final class Holder {
    private static final SingletonAppModuleProvider INSTANCE = new SingletonAppModuleProvider();
  }

  public static SingletonAppModuleProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static ConsumerSchedulerProvider create() {
    return new ConsumerSchedulerProvider();
  }

  @Override
  public ConsumerSchedulerProvider get() {
    // Returns a new ConsumerSchedulerProvider on every call, even though this factory is a singleton.
    return create();
  }
}
