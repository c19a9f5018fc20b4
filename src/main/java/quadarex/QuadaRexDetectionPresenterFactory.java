/*
 * Dagger Factory that holds one Provider per QuadaRexDetectionPresenter constructor argument. get
 * reads every provider and hands the values to newInstance in constructor order. create only wraps
 * providers, while newInstance builds a presenter from values already at hand.
 */
package quadarex;

import android.content.Context;

import velsaren.service.VelsaRenService;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Builds a QuadaRexDetectionPresenter from five providers. Each call to get creates a new
 * presenter.
 */
public final class QuadaRexDetectionPresenterFactory implements Factory<QuadaRexDetectionPresenter> {
    /**
     * Supplies the VelsaRenService passed as the presenter's first argument.
     */
    private final Provider<VelsaRenService> apiProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Supplies the BaseView the presenter is built with.
     */
    private final Provider<BaseView> viewProvider;

    /**
     * Supplies the AlrelioPref preferences.
     */
    private final Provider<AlrelioPref> prefProvider;

    private final Provider<Context> contextProvider;

    public QuadaRexDetectionPresenterFactory(Provider<VelsaRenService> apiProvider,
            Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
            Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public QuadaRexDetectionPresenter get() {
        // Each provider is queried once per call, so whether two presenters share a value depends
        // on what each provider returns.
        return newInstance(apiProvider.get(),
                schedulerProvider.get(),
                viewProvider.get(),
                prefProvider.get(),
                contextProvider.get());
    }

    public static QuadaRexDetectionPresenterFactory create(Provider<VelsaRenService> apiProvider,
            Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
            Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new QuadaRexDetectionPresenterFactory(apiProvider,
                schedulerProvider,
                viewProvider,
                prefProvider,
                contextProvider);
    }

    /**
     * The parameter order (service, schedulers, view, preferences, context) mirrors the presenter
     * constructor's order.
     */
    public static QuadaRexDetectionPresenter newInstance(VelsaRenService apiProvider,
            SchedulerProvider schedulerProvider, BaseView baseView, AlrelioPref alrelioPref, Context context) {
        return new QuadaRexDetectionPresenter(apiProvider, schedulerProvider, baseView, alrelioPref, context);
    }
}
