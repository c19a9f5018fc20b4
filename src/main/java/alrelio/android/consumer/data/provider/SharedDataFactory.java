package alrelio.android.consumer.data.provider;

import gf.Factory;
import gf.Preconditions;

import app.data.AlrelioLocalDataSource;

import schedulers.SchedulerProvider2;

public final class SharedDataFactory implements Factory<AlrelioLocalDataSource> {
  public static AlrelioLocalDataSource provideSharedData(SharedDataModule instance,
      SchedulerProvider2 source) {
    return Preconditions.e(instance.provideSharedData(source));
  }
}
