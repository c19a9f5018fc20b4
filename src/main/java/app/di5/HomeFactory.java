/*
 * Static entry point that builds the home presenter by handing its dependencies to the home
 * module, and rejects a null result.
 */
package app.di5;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.data.AlrelioLocalDataSource;
import preferences.ServifyPreferences;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Preconditions;

public final class HomeFactory {
    /**
     * Builds the presenter through createHome, so the module's view must be a BadgeView.
     * Note that the analytics argument comes before preferences.
     */
    public static alrelio.android.consumer.home.HomePresenter provideHome(HomeModule module,
                                                                          RemoteDataSource remoteDataSource,
                                                                          AlrelioLocalDataSource localDataSource,
                                                                          ConsumerSchedulerProvider schedulerProvider,
                                                                          Context context,
                                                                          AnalyticsManager logger,
                                                                          ServifyPreferences pref) {
        // The last two arguments are swapped relative to this method's parameters because
        // createHome takes preferences before analytics. The view cast happens inside createHome,
        // so a module built with a non-null view that is not a BadgeView fails here with a
        // ClassCastException.
        return Preconditions.checkNotNullFromProvides(
                module.createHome(remoteDataSource, localDataSource, schedulerProvider, context, pref, logger));
    }
}
