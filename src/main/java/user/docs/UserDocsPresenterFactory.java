/*
 * Dagger factory that builds UserDocsPresenter. get() takes one value from each of the four
 * providers and passes them to the static create, which calls the package-private constructor. The
 * view supplied must implement UserDocsView, because the constructor casts it.
 */
package user.docs;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Static factory; get() builds the presenter from the providers through it.
 */
public final class UserDocsPresenterFactory implements Factory<UserDocsPresenter> {
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;

    private final Provider<Context> contextProvider;

    public UserDocsPresenterFactory(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<BaseView> viewProvider, Provider<ConsumerSchedulerProvider> schedulerProviderProvider, Provider<Context> contextProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.viewProvider = viewProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserDocsPresenter get() {
        // Argument order is data source, view, scheduler, context, matching the presenter
        // constructor. This differs from the base class, which takes the scheduler before the
        // view.
        return create(remoteDataSourceProvider.get(), viewProvider.get(), schedulerProviderProvider.get(), contextProvider.get());
    }


    /**
     * Returns a presenter directly rather than a factory. A view that does not implement
     * UserDocsView makes the constructor's cast throw ClassCastException.
     */
    public static UserDocsPresenter create(RemoteDataSource remoteDataSource, BaseView view,
                                           ConsumerSchedulerProvider schedulerProvider,
                                           Context context) {
        return new UserDocsPresenter(remoteDataSource, view, schedulerProvider, context);
    }

}
