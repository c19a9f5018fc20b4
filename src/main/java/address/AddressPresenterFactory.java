/*
 * Creates AddressPresenter instances for Dagger. get() takes one value from each of six providers
 * and passes them to the static create in the order the constructor expects. Swapping the order
 * would not compile only where the types differ, so the order of the arguments matters.
 */
package address;

import javax.inject.Provider;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * This is a factory class for {@link AddressPresenter}.
 * <p>
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {
    private final Provider<RemoteDataSource> repositoryProvider;

    /**
     * The view this yields must implement AddressView, because the AddressPresenter constructor
     * casts it.
     */
    private final Provider<BaseView> viewProvider;

    private final Provider<ConsumerSchedulerProvider> schedulerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * Supplies the ServifyPreferences instance that the presenter keeps as addressService.
     */
    private final Provider<ServifyPreferences> addressServiceProvider;

    public AddressPresenterFactory(Provider<RemoteDataSource> repositoryProvider, Provider<BaseView> viewProvider, Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ServifyPreferences> addressServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
        this.contextProvider = contextProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.addressServiceProvider = addressServiceProvider;
    }

    @Override
    public AddressPresenter get() {
        // Every call resolves all six providers again, so each get builds a new presenter from
        // current values.
        return create(repositoryProvider.get(), viewProvider.get(), schedulerProvider.get(), contextProvider.get(), analyticsManagerProvider.get(), addressServiceProvider.get());
    }


    /**
     * Builds a presenter directly from values; the analytics manager goes to the base presenter.
     */
    public static AddressPresenter create(RemoteDataSource repository, BaseView view, ConsumerSchedulerProvider scheduler, Context context,  AnalyticsManager analyticsManager, ServifyPreferences addressService) {
        return new AddressPresenter(repository, view, scheduler, context, analyticsManager, addressService);
    }
}
