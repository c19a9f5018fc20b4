/*
 * Dagger-style factory that builds a DiagnosisHistoryPresenter from five providers: the model
 * wrapper, scheduler provider, view, preferences and context. get pulls a value from each provider
 * at call time and passes them in that fixed order. create wraps the providers, and newInstance
 * builds the presenter straight from values already in hand.
 */
package diagnosis.features;

import android.content.Context;

import app.diagnosis.DiagnosisServiceWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

public final class ContextPresenterFactory implements Factory<DiagnosisHistoryPresenter> {
    private final Provider<DiagnosisServiceWrapper> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<AlrelioPref> prefProvider;
    private final Provider<Context> contextProvider;

    public ContextPresenterFactory(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DiagnosisHistoryPresenter get() {
        // Builds a new presenter on every call; nothing is cached here, so any sharing of the
        // inner objects depends on what the providers return.
        return new DiagnosisHistoryPresenter(modelProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static ContextPresenterFactory create(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new ContextPresenterFactory(modelProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Takes the same five values in the same order as get, for callers that already hold them
     * instead of providers.
     */
    public static DiagnosisHistoryPresenter newInstance(DiagnosisServiceWrapper model, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref prefProvider, Context context) {
        return new DiagnosisHistoryPresenter(model, schedulerProvider, view, prefProvider, context);
    }
}
