/*
 * Supplies Retrofit's RxJava3 call adapter factory from SdkModule.provideExecutor; this is the
 * type NetworkConfigFactory takes as its executor input.
 */
package app.di;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory
    implements Factory<RxJava3CallAdapterFactory> {
  private final SdkModule module;

  public ExecutorFactory(SdkModule module) {
    this.module = module;
  }

  public static ExecutorFactory create(SdkModule module) {
    return new ExecutorFactory(module);
  }

  public static RxJava3CallAdapterFactory provideExecutor(SdkModule instance) {
    // A null result from the module is rejected here rather than reaching Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor());
  }

  @Override
  public RxJava3CallAdapterFactory get() {
    return provideExecutor(module);
  }
}
