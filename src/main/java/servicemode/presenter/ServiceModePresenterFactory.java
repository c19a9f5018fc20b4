/*
 * Dagger factory that builds a new ServiceModePresenter on every get(), pulling each dependency
 * from its Provider at that moment rather than when the factory is made. create wraps the five
 * providers, and newInstance gives public access to the package-private presenter constructor.
 */
package servicemode.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.api.RemoteDataSource;

import mvp.BaseView;

import analytics.AnalyticsManager;

import app.di.module.ConsumerSchedulerProvider;

public final class ServiceModePresenterFactory implements Factory<ServiceModePresenter>
{
	private final Provider<RemoteDataSource> apiServiceProvider;
	/**
	 * Supplies the ConsumerSchedulerProvider, which is passed as the presenter's second argument.
	 */
	private final Provider<ConsumerSchedulerProvider> repositoryProvider;
	private final Provider<BaseView> viewProvider;
	private final Provider<Context> contextProvider;
	/**
	 * Supplies the AnalyticsManager.
	 */
	private final Provider<AnalyticsManager> utilsProvider;

	/**
	 * The providers are only stored here; none is queried until get().
	 */
	public ServiceModePresenterFactory(Provider<RemoteDataSource> apiService, Provider<ConsumerSchedulerProvider> schedulerProvider,
									   Provider<BaseView> view, Provider<Context> context, Provider<AnalyticsManager> analyticsManager) {
		this.apiServiceProvider = apiService;
		this.repositoryProvider = schedulerProvider;
		this.viewProvider = view;
		this.contextProvider = context;
		this.utilsProvider = analyticsManager;
	}

	public static ServiceModePresenterFactory create(Provider<RemoteDataSource> apiService,
													 Provider<ConsumerSchedulerProvider> schedulerProvider, Provider<BaseView> view,
													 Provider<Context> context, Provider<AnalyticsManager> analyticsManager)
	{
		return new ServiceModePresenterFactory(apiService, schedulerProvider, view, context, analyticsManager);
	}

	public static ServiceModePresenter newInstance(RemoteDataSource apiService, ConsumerSchedulerProvider schedulerProvider,
												   BaseView view, Context context, AnalyticsManager analyticsManager)
	{
		return new ServiceModePresenter(apiService, schedulerProvider, view, context, analyticsManager);
	}

	@Override
	public ServiceModePresenter get()
	{
		// The argument order must match the presenter constructor: data source, schedulers, view,
		// context, analytics.
		return newInstance(apiServiceProvider.get(), repositoryProvider.get(),
				viewProvider.get(), contextProvider.get(), utilsProvider.get());
	}
}
