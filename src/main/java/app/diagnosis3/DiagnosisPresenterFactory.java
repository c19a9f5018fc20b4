/*
 * Creates diagnosis presenters for the injection graph. get resolves the data source, scheduler
 * provider, view and context from their providers, in that order, and newInstance passes them to
 * the package-private constructor. Every get yields a new presenter.
 */
package app.diagnosis3;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosisPresenterFactory implements Factory<DiagnosisPresenter> {

    private final Provider<RemoteDataSource> repositoryProvider;
    /**
     * Supplies the scheduler provider, which the constructor passes on as the scheduler argument.
     */
    private final Provider<ConsumerSchedulerProvider> sessionProvider;
    /**
     * Typed as the base view, but the presenter constructor casts it to DiagnosisView, so the
     * bound view must implement that interface.
     */
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;

    public DiagnosisPresenterFactory(Provider<RemoteDataSource> repositoryProvider,
                                     Provider<ConsumerSchedulerProvider> sessionProvider,
                                     Provider<BaseView> viewProvider,
                                     Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    public static DiagnosisPresenterFactory create(Provider<RemoteDataSource> repositoryProvider,
                                                   Provider<ConsumerSchedulerProvider> sessionProvider,
                                                   Provider<BaseView> viewProvider,
                                                   Provider<Context> contextProvider) {
        return new DiagnosisPresenterFactory(repositoryProvider, sessionProvider, viewProvider, contextProvider);
    }

    /**
     * Gives public static access to the package-private constructor for callers that already hold
     * the dependencies.
     */
    public static DiagnosisPresenter newInstance(RemoteDataSource remoteRepository, ConsumerSchedulerProvider sessionStorage,
                                                 BaseView view, Context context) {
        return new DiagnosisPresenter(remoteRepository, sessionStorage, view, context);
    }

    @Override
    public DiagnosisPresenter get() {
        return newInstance(repositoryProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
