package app.di;

import app.executor.TaskExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's task executor; every get() calls create again.
 */
public final class ExecutorFactory
    implements Factory<TaskExecutor> {
  private final SdkModule module;

  public ExecutorFactory(SdkModule module) {
    this.module = module;
  }

  public static ExecutorFactory create(SdkModule module) {
    return new ExecutorFactory(module);
  }

  public static TaskExecutor provideExecutor(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor());
  }

  @Override
  public TaskExecutor get() {
    return provideExecutor(module);
  }
}
