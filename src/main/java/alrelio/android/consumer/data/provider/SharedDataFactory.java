package alrelio.android.consumer.data.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.AlrelioLocalDataSource;

import app.di.module.SchedulerProvider2;

public final class SharedDataFactory implements Factory<AlrelioLocalDataSource> {
  private final SharedDataModule module;

  private final Provider<SchedulerProvider2> sourceProvider;

  public SharedDataFactory(SharedDataModule module, Provider<SchedulerProvider2> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AlrelioLocalDataSource get() {
    return provideSharedData(module, sourceProvider.get());
  }

  public static SharedDataFactory create(SharedDataModule module,
      Provider<SchedulerProvider2> sourceProvider) {
    return new SharedDataFactory(module, sourceProvider);
  }

  public static AlrelioLocalDataSource provideSharedData(SharedDataModule instance,
      SchedulerProvider2 source) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedData(source));
  }
}
