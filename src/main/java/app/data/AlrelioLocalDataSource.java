/*
 * Adds no behaviour: it builds a LocalDataSource from the given Context and SchedulerProvider, so
 * wiring can name this one type.
 */
package app.data;

import android.content.Context;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

/**
 * The app's single local data source: the device store ({@link LocalDataSource}) the app
 * component hands to presenters and to the shared-data provider.
 */
public class AlrelioLocalDataSource extends LocalDataSource {

    public AlrelioLocalDataSource(Context context, SchedulerProvider schedulerProvider) {
        super(context, schedulerProvider);
    }
}
