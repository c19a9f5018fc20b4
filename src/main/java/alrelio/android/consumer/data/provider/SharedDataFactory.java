package alrelio.android.consumer.data.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.data.AlrelioLocalDataSource;

import app.di.module.SchedulerProvider2;

public final class SharedDataFactory implements Factory<AlrelioLocalDataSource> {
  public static AlrelioLocalDataSource provideSharedData(SharedDataModule instance,
      SchedulerProvider2 source) {
    return Preconditions.e(instance.provideSharedData(source));
  }
}
