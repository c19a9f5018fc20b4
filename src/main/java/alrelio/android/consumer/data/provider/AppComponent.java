/*
 * A single-method contract: any implementing component must supply the local data source through
 * dataSource().
 */
package alrelio.android.consumer.data.provider;

import app.data.AlrelioLocalDataSource;

/**
 * What the shared-data provider takes from its component: the local data source that stores the
 * device identifiers.
 */
public interface AppComponent {

    AlrelioLocalDataSource dataSource();
}
