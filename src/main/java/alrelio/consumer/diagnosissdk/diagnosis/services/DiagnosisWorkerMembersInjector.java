/*
 * Sets DiagnosisWorker's injected fields from three providers, calling each provider once per
 * injection: application context, then presenter, then preferences. The static setters write the
 * package-private fields directly, which is why this class lives in the worker's package.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import javax.inject.Provider;

import android.content.Context;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.data.AlrelioPref;

import diagnosis.features.DiagnosisPresenter;

import dagger.MembersInjector;

public final class DiagnosisWorkerMembersInjector implements MembersInjector<DiagnosisWorker> {
    private final Provider<Context> appContextProvider;

    private final Provider<DiagnosisPresenter> diagnosisManagerProvider;

    private final Provider<AlrelioPref> prefProvider;

    /**
     * The providers are stored as given; nothing is fetched until injectMembers runs.
     */
    public DiagnosisWorkerMembersInjector(Provider<Context> appContextProvider, Provider<DiagnosisPresenter> diagnosisManagerProvider, Provider<AlrelioPref> prefProvider) {
        this.appContextProvider = appContextProvider;
        this.diagnosisManagerProvider = diagnosisManagerProvider;
        this.prefProvider = prefProvider;
    }

    public static MembersInjector<DiagnosisWorker> create(Provider<Context> appContextProvider, Provider<DiagnosisPresenter> diagnosisManagerProvider, Provider<AlrelioPref> prefProvider) {
        return new DiagnosisWorkerMembersInjector(appContextProvider, diagnosisManagerProvider, prefProvider);
    }

    @Override
    public void injectMembers(DiagnosisWorker instance) {
        // Each call fetches a fresh value from its provider. Whether that value is shared depends
        // on how the component scopes it.
        injectAppContext(instance, appContextProvider.get());
        injectDiagnosisManager(instance, diagnosisManagerProvider.get());
        injectPref(instance, prefProvider.get());
    }

    @BaseSdkApplicationContext
    public static void injectAppContext(DiagnosisWorker instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectDiagnosisManager(DiagnosisWorker instance, DiagnosisPresenter diagnosisManager) {
        instance.diagnosisManager = diagnosisManager;
    }

    public static void injectPref(DiagnosisWorker instance, AlrelioPref pref) {
        instance.pref = pref;
    }
}
