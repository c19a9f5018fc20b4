/*
 * Dagger provider for SchedulerProvider, which has no dependencies. create always returns one
 * shared factory, held lazily in InstanceHolder, while get builds a new SchedulerProvider on each
 * call.
 */
package alrelio.base.sdk.base.schedulers;

import dagger.internal.Factory;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {

  @Override
  public SchedulerProvider get() {
    return newInstance();
  }

  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider newInstance() {
    return new SchedulerProvider();
  }

  private static final class InstanceHolder {
    private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
