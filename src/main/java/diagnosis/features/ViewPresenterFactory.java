/*
 * Dagger-style factory that builds a CaptchaPresenter from five providers: the model wrapper,
 * scheduler provider, view, preferences and context. get resolves each provider at call time and
 * hands the values over in that fixed order. create wraps the providers, and newInstance builds
 * the presenter directly from values the caller already holds.
 */
package diagnosis.features;

import android.content.Context;

import app.diagnosis.DiagnosisServiceWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

public final class ViewPresenterFactory implements Factory<CaptchaPresenter> {
    private final Provider<DiagnosisServiceWrapper> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<AlrelioPref> prefProvider;
    private final Provider<Context> contextProvider;

    public ViewPresenterFactory(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CaptchaPresenter get() {
        // Builds a new presenter on every call; nothing is cached, so sharing of the inner objects
        // rests with the providers.
        return new CaptchaPresenter(modelProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static ViewPresenterFactory create(Provider<DiagnosisServiceWrapper> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new ViewPresenterFactory(modelProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Same five values in the same order as get, for callers holding resolved values instead of
     * providers.
     */
    public static CaptchaPresenter newInstance(DiagnosisServiceWrapper model, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref prefProvider, Context context) {
        return new CaptchaPresenter(model, schedulerProvider, view, prefProvider, context);
    }
}
