/*
 * Static builder that turns the home module's createPresenter into an injectable home presenter
 * and fails fast if the module returns null.
 */
package app.di5;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.data.LocalDataSource;
import app.home.HomePresenter;
import app.prefs.AppPreferences;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Preconditions;

public final class PresenterFactory {
    public static HomePresenter providePresenter(HomeModule module,
                                                 RemoteDataSource remoteDataSource,
                                                 LocalDataSource localDataSource,
                                                 ConsumerSchedulerProvider schedulerProvider,
                                                 Context context,
                                                 AppPreferences pref,
                                                 AnalyticsManager logger) {
        // createPresenter casts the module's view to BannerView, so this path needs a module built
        // with such a view. The arguments keep createPresenter's order, with preferences before
        // analytics.
        return Preconditions.checkNotNullFromProvides(
                module.createPresenter(remoteDataSource, localDataSource, schedulerProvider, context, pref, logger));
    }
}
