/*
 * Dagger-style factory for AlrelioLocalDataSource. get takes a scheduler from its provider and
 * calls the static provideSharedData, which asks the module for a data source and throws if the
 * module returns null. SharedDataComponent calls that static method directly, without creating a
 * factory.
 */
package alrelio.android.consumer.data.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.AlrelioLocalDataSource;

import app.di.module.ConsumerSchedulerProvider;

public final class SharedDataFactory implements Factory<AlrelioLocalDataSource> {
  private final SharedDataModule module;

  private final Provider<ConsumerSchedulerProvider> sourceProvider;

  public SharedDataFactory(SharedDataModule module, Provider<ConsumerSchedulerProvider> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AlrelioLocalDataSource get() {
    // Each call asks the provider again and builds a new data source; any caching is left to the
    // provider.
    return provideSharedData(module, sourceProvider.get());
  }

  public static SharedDataFactory create(SharedDataModule module,
      Provider<ConsumerSchedulerProvider> sourceProvider) {
    return new SharedDataFactory(module, sourceProvider);
  }

  public static AlrelioLocalDataSource provideSharedData(SharedDataModule instance,
      ConsumerSchedulerProvider source) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedData(source));
  }
}
