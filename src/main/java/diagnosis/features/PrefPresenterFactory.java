/*
 * Dagger-style factory that builds a DiagnosisConfigPresenter from five providers: the model
 * wrapper, scheduler provider, view, preferences and context. get asks each provider for a value
 * at the moment of the call and passes them in that fixed order. create wraps the providers, and
 * newInstance skips them and builds the presenter from values the caller already has.
 */
package diagnosis.features;

import android.content.Context;

import app.diagnosis.DiagnosisServiceWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

public final class PrefPresenterFactory implements Factory<DiagnosisConfigPresenter> {
    private final Provider<DiagnosisServiceWrapper> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<AlrelioPref> prefProvider;
    private final Provider<Context> contextProvider;

    public PrefPresenterFactory(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DiagnosisConfigPresenter get() {
        // Builds a new presenter on every call; nothing is cached here, so any sharing of the
        // inner objects comes from the providers.
        return new DiagnosisConfigPresenter(modelProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static PrefPresenterFactory create(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new PrefPresenterFactory(modelProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Takes the same five values in the same order as get, for callers that hold values rather
     * than providers.
     */
    public static DiagnosisConfigPresenter newInstance(DiagnosisServiceWrapper model, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref prefProvider, Context context) {
        return new DiagnosisConfigPresenter(model, schedulerProvider, view, prefProvider, context);
    }
}
