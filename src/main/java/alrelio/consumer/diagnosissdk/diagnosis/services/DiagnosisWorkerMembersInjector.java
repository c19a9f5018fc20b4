package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.data.AlrelioPref;

import diagnosis.features.DiagnosisPresenter;

import dagger.MembersInjector;

/**
 * Writes straight into the package-private fields of DiagnosisWorker, so those fields must not
 * become private.
 */
public final class DiagnosisWorkerMembersInjector implements MembersInjector<DiagnosisWorker> {
    @BaseSdkApplicationContext
    public static void injectAppContext(DiagnosisWorker instance, Context appContext) {
        // Carries the same qualifier as the field, so the component supplies the application
        // context.
        instance.appContext = appContext;
    }

    /**
     * Supplies the presenter used for posting results.
     */
    public static void injectDiagnosisManager(DiagnosisWorker instance, DiagnosisPresenter diagnosisManager) {
        instance.diagnosisManager = diagnosisManager;
    }

    /**
     * Supplies the preferences handed to DiagnosisTestFactory.
     */
    public static void injectPref(DiagnosisWorker instance, AlrelioPref pref) {
        instance.pref = pref;
    }
}
