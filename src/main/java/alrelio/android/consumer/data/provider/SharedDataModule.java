/*
 * Keeps the Context given at construction and builds a new AlrelioLocalDataSource from it and the
 * given scheduler provider on each provideSharedData call.
 */
package alrelio.android.consumer.data.provider;

import android.content.Context;

import app.data.AlrelioLocalDataSource;

import app.di.module.ConsumerSchedulerProvider;

class SharedDataModule {
    private final Context context;

    SharedDataModule(Context context) {
        this.context = context;
    }

    AlrelioLocalDataSource provideSharedData(ConsumerSchedulerProvider schedulerProvider) {
        return new AlrelioLocalDataSource(context, schedulerProvider);
    }
}
