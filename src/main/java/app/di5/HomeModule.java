/*
 * Holds one screen's view and builds home presenters from injected data sources, scheduler,
 * context, preferences and analytics. The three builders differ in which presenter class they
 * create and which view interface they cast the stored view to. The module therefore has to be
 * constructed with a view that implements the interface of the builder that will actually be
 * called. Each builder call creates a new presenter.
 */
package app.di5;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import mvp.BaseView;
import app.data.AlrelioLocalDataSource;
import app.data.LocalDataSource;
import app.home.BadgeView;
import app.home.BannerView;
import app.home.HomePresenter;
import app.home.HomeView;
import app.prefs.AppPreferences;
import preferences.ServifyPreferences;
import app.di.module.ConsumerSchedulerProvider;

public class HomeModule {

    /**
     * Stored as the generic base view type and cast only when a presenter is built, so a
     * mismatched view is not detected at construction.
     */
    private final BaseView view;

    public HomeModule(BaseView view) {
        this.view = view;
    }

    HomePresenter createPresenter(
            RemoteDataSource remoteDataSource,
            LocalDataSource localDataSource,
            ConsumerSchedulerProvider schedulerProvider,
            Context context,
            AppPreferences pref,
            AnalyticsManager analyticsManager) {
        // Passes analytics before preferences, which is the reverse of this method's own parameter
        // order.
        return new HomePresenter(remoteDataSource, localDataSource, (BannerView) view, schedulerProvider, context, analyticsManager, pref);
    }

    alrelio.android.consumer.home.HomePresenter createHomeWithLogger(
            RemoteDataSource remoteDataSource,
            AlrelioLocalDataSource localDataSource,
            ConsumerSchedulerProvider schedulerProvider,
            Context context,
            AnalyticsManager analyticsManager,
            ServifyPreferences pref) {
        return new alrelio.android.consumer.home.HomePresenter(remoteDataSource, localDataSource, (HomeView) view, schedulerProvider, context, analyticsManager, pref);
    }

    alrelio.android.consumer.home.HomePresenter createHome(
            RemoteDataSource remoteDataSource,
            AlrelioLocalDataSource localDataSource,
            ConsumerSchedulerProvider schedulerProvider,
            Context context,
            ServifyPreferences pref,
            AnalyticsManager analyticsManager) {
        return new alrelio.android.consumer.home.HomePresenter(remoteDataSource, localDataSource, (BadgeView) view, schedulerProvider, context, analyticsManager, pref);
    }
}
