/*
 * Dagger-style factory that builds a DiagnosisPresenter from five providers: the model wrapper,
 * scheduler provider, view, preferences and context. get reads each provider when called and
 * passes the values in that fixed order. create wraps the five providers, and newInstance builds
 * the presenter straight from values already resolved by the caller.
 */
package diagnosis.features;

import android.content.Context;

import app.diagnosis.DiagnosisServiceWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

public final class SchedulerPresenterFactory implements Factory<DiagnosisPresenter> {
    private final Provider<DiagnosisServiceWrapper> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<AlrelioPref> prefProvider;
    private final Provider<Context> contextProvider;

    public SchedulerPresenterFactory(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DiagnosisPresenter get() {
        // Builds a new presenter on every call; nothing is cached, so whether the inner objects
        // are shared depends on the providers.
        return new DiagnosisPresenter(modelProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static SchedulerPresenterFactory create(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new SchedulerPresenterFactory(modelProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Same five values in the same order as get, for callers that hold resolved values instead of
     * providers.
     */
    public static DiagnosisPresenter newInstance(DiagnosisServiceWrapper model, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref prefProvider, Context context) {
        return new DiagnosisPresenter(model, schedulerProvider, view, prefProvider, context);
    }
}
