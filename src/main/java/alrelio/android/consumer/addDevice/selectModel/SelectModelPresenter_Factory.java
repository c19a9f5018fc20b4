/*
 * Builds SelectModelPresenter for Dagger injection: the factory holds one javax.inject Provider
 * per constructor argument and, on each get, pulls a value from every provider and passes them in
 * constructor order. create wraps the providers into a factory, and newInstance builds a presenter
 * directly from ready values.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import dagger.internal.Factory;
import mvp.BaseView;
import javax.inject.Provider;
import app.di.module.ConsumerSchedulerProvider;

public final class SelectModelPresenter_Factory implements Factory<SelectModelPresenter>{
    private final Provider<RemoteDataSource> dataManagerProvider;
    private final Provider<ConsumerSchedulerProvider> apiProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> bindingProvider;

    public SelectModelPresenter_Factory(Provider<RemoteDataSource> dataManagerProvider,
                                        Provider<ConsumerSchedulerProvider> apiProvider,
                                        Provider<BaseView> viewProvider,
                                        Provider<Context> contextProvider,
                                        Provider<AnalyticsManager> bindingProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.apiProvider = apiProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.bindingProvider = bindingProvider;
    }

    public static SelectModelPresenter_Factory create(Provider<RemoteDataSource> dataManagerProvider,
                                                     Provider<ConsumerSchedulerProvider> apiProvider,
                                                     Provider<BaseView> viewProvider,
                                                     Provider<Context> contextProvider,
                                                      Provider<AnalyticsManager> bindingProvider) {
        return new SelectModelPresenter_Factory(dataManagerProvider,
                apiProvider, viewProvider, contextProvider, bindingProvider);
    }

    /**
     * Sits in the presenter's package because the presenter constructor is package-private.
     */
    public static SelectModelPresenter newInstance(RemoteDataSource dataManager, ConsumerSchedulerProvider api,
                                                  BaseView view, Context context, AnalyticsManager binding) {
        return new SelectModelPresenter(dataManager, api, view, context, binding);
    }


    /**
     * Each call builds a new presenter; no instance is cached here.
     */
    @Override
    public SelectModelPresenter get() {
        return newInstance(dataManagerProvider.get(), apiProvider.get(),
                viewProvider.get(), contextProvider.get(), bindingProvider.get());
    }
}
