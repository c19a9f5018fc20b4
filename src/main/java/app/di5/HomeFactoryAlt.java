/*
 * Alternative static builder for the home presenter that goes through the module's
 * createHomeWithLogger path and rejects a null presenter.
 */
package app.di5;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.data.AlrelioLocalDataSource;
import preferences.ServifyPreferences;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Preconditions;

public final class HomeFactoryAlt {

    /**
     * Uses createHomeWithLogger, so the module's view must be a HomeView. The argument order
     * differs from provideHome: preferences come before analytics.
     */
    public static alrelio.android.consumer.home.HomePresenter provideHomeAlt(HomeModule module,
                                                                          RemoteDataSource remoteDataSource,
                                                                          AlrelioLocalDataSource localDataSource,
                                                                          ConsumerSchedulerProvider schedulerProvider,
                                                                          Context context,
                                                                          ServifyPreferences pref,
                                                                          AnalyticsManager analyticsManager) {
        // Analytics is passed before preferences because that is the parameter order of
        // createHomeWithLogger. The module casts its view to HomeView there, so calling this with
        // a module whose non-null view is not a HomeView throws a ClassCastException before any
        // presenter exists.
        return Preconditions.checkNotNullFromProvides(
                module.createHomeWithLogger(remoteDataSource, localDataSource, schedulerProvider, context, analyticsManager, pref));
    }

}
