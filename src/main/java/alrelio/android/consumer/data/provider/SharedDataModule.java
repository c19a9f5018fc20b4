package alrelio.android.consumer.data.provider;

import android.content.Context;

import app.data.AlrelioLocalDataSource;

import app.di.module.SchedulerProvider2;

class SharedDataModule {
    private final Context context;

    SharedDataModule(Context context) {
        this.context = context;
    }

    AlrelioLocalDataSource provideSharedData(SchedulerProvider2 schedulerProvider) {
        return new AlrelioLocalDataSource(context, schedulerProvider);
    }
}
