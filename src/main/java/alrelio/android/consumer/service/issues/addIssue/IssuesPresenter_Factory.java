/*
 * Builds IssuesPresenter instances for Dagger from five providers held in fields. get asks each
 * provider for a value on every call and passes the values to newInstance, so whether two
 * presenters share a dependency depends on how those providers are scoped. create is equivalent to
 * the constructor. newInstance is the one place here that calls the package-private presenter
 * constructor, with arguments in the order service, schedulers, view, context, analytics.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class IssuesPresenter_Factory implements Factory<IssuesPresenter> {
    private final Provider<RemoteDataSource> serviceProvider;

    private final Provider<ConsumerSchedulerProvider> repositoryProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the AnalyticsManager, which is passed last as the presenter's infoRepo argument.
     */
    private final Provider<AnalyticsManager> apiProvider;

    public IssuesPresenter_Factory(Provider<RemoteDataSource> serviceProvider,
                                   Provider<ConsumerSchedulerProvider> repositoryProvider,
                                   Provider<BaseView> viewProvider,
                                   Provider<Context> contextProvider,
                                   Provider<AnalyticsManager> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Each call builds a new presenter, and nothing is cached in this factory.
     */
    @Override
    public IssuesPresenter get() {
        return newInstance(serviceProvider.get(),
                repositoryProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                apiProvider.get());
    }

    public static IssuesPresenter_Factory create(Provider<RemoteDataSource> serviceProvider,
                                                Provider<ConsumerSchedulerProvider> repositoryProvider,
                                                Provider<BaseView> viewProvider,
                                                Provider<Context> contextProvider,
                                                Provider<AnalyticsManager> apiProvider) {
        return new IssuesPresenter_Factory(serviceProvider,
                repositoryProvider,
                viewProvider,
                contextProvider,
                apiProvider);
    }

    /**
     * Public and static, so code outside this package can build a presenter even though the
     * presenter's own constructor is package-private.
     */
    public static IssuesPresenter newInstance(RemoteDataSource service,
                                              ConsumerSchedulerProvider repository,
                                              BaseView view,
                                              Context context,
                                              AnalyticsManager infoRepo) {
        return new IssuesPresenter(service, repository, view, context, infoRepo);
    }
}
