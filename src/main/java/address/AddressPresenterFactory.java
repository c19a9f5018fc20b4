package address;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * This is a factory class for {@link AddressPresenter}.
 * <p>
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {

    /**
     * Static creator that passes every argument to the constructor without change.
     */
    public static AddressPresenter create(RemoteDataSource repository, BaseView2 view, SchedulerProvider2 scheduler, Context context,  AnalyticsManager analyticsManager, ServifyPreferences addressService) {
        return new AddressPresenter(repository, view, scheduler, context, analyticsManager, addressService);
    }
}
