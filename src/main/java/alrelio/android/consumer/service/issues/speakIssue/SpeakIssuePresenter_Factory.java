/*
 * Builds a SpeakIssuePresenter from four providers: each get() asks every provider for a value and
 * calls the package-private constructor through newInstance, so every call yields a new presenter.
 * create() is a static shortcut for the constructor.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import app.api.RemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public final class SpeakIssuePresenter_Factory implements Factory<SpeakIssuePresenter> {

    /**
     * presenterBaseProvider supplies the RemoteDataSource and repositoryProvider the
     * ConsumerSchedulerProvider.
     */
    private final Provider<RemoteDataSource> presenterBaseProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ConsumerSchedulerProvider> repositoryProvider;

    /**
     * Parameters run data source, scheduler, view, context, the same order as newInstance and the
     * presenter's constructor, not the field order.
     */
    public SpeakIssuePresenter_Factory(
            Provider<RemoteDataSource> presenterBaseProvider,
            Provider<ConsumerSchedulerProvider> repositoryProvider,
            Provider<BaseView> viewProvider,
            Provider<Context> contextProvider) {
        this.presenterBaseProvider = presenterBaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SpeakIssuePresenter get() {
        return newInstance(
                presenterBaseProvider.get(),
                repositoryProvider.get(),
                viewProvider.get(),
                contextProvider.get());
    }

    public static SpeakIssuePresenter_Factory create(
            Provider<RemoteDataSource> presenterBaseProvider,
            Provider<ConsumerSchedulerProvider> repositoryProvider,
            Provider<BaseView> viewProvider,
            Provider<Context> contextProvider) {
        return new SpeakIssuePresenter_Factory(
                presenterBaseProvider,
                repositoryProvider,
                viewProvider,
                contextProvider);
    }

    /**
     * Public, so callers outside this package can build the presenter even though its constructor
     * is package-private.
     */
    public static SpeakIssuePresenter newInstance(
            RemoteDataSource apiService,
            ConsumerSchedulerProvider schedulerProvider,
            BaseView view,
            Context context) {
        return new SpeakIssuePresenter(apiService, schedulerProvider, view, context);
    }
}
