/*
 * Creates AddressListPresenter instances for Dagger. get() takes one value from each of the four
 * providers and passes them, in constructor order, to the static create, which calls the
 * package-private constructor.
 */
package address;

import javax.inject.Provider;

import android.content.Context;

import app.api.RemoteDataSource;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * This is a factory class for {@link AddressListPresenter}.

 */
public final class AddressListPresenterFactory implements Factory<AddressListPresenter> {
    private final Provider<RemoteDataSource> repositoryProvider;

    /**
     * The view this yields must implement AddressListView, because the presenter constructor casts
     * it.
     */
    private final Provider<BaseView> viewProvider;

    private final Provider<ConsumerSchedulerProvider> schedulerProvider;

    private final Provider<Context> contextProvider;

    public AddressListPresenterFactory(Provider<RemoteDataSource> repositoryProvider, Provider<BaseView> viewProvider, Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.schedulerProvider = schedulerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AddressListPresenter get() {
        // Each call asks every provider again, so the values are resolved at call time and not
        // when the factory is built.
        return create(repositoryProvider.get(), viewProvider.get(), schedulerProvider.get(), contextProvider.get());
    }


    /**
     * Lets callers build a presenter directly from values without going through providers.
     */
    public static AddressListPresenter create(RemoteDataSource repository, BaseView view, ConsumerSchedulerProvider scheduler, Context context) {
        return new AddressListPresenter(repository, view, scheduler, context);
    }
}
