/*
 * Dagger members injector that fills FirstBootWorker's context, activationSubmitter and
 * alrelioPref fields from providers. injectMembers asks each provider for a value on every call
 * and assigns the values in turn. The static methods allow one field to be set at a time. Access
 * to the worker's protected fields works because both classes share a package.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

import preferences.ServifyPreferences;

public final class FirstBootWorkerInjector implements MembersInjector<FirstBootWorker> {
    private final Provider<Context> contextProvider;
    private final Provider<ActivationSubmitter> activationSubmitterProvider;
    private final Provider<ServifyPreferences> alrelioPrefProvider;

    public FirstBootWorkerInjector(Provider<Context> contextProvider, Provider<ActivationSubmitter> activationSubmitterProvider, Provider<ServifyPreferences> alrelioPrefProvider) {
        this.contextProvider = contextProvider;
        this.activationSubmitterProvider = activationSubmitterProvider;
        this.alrelioPrefProvider = alrelioPrefProvider;
    }

    @Override
    public void injectMembers(FirstBootWorker instance) {
        // All three fields must be set before the worker's initView runs, since it reads each of
        // them.
        injectContext(instance, contextProvider.get());
        injectActivationSubmitter(instance, activationSubmitterProvider.get());
        injectAlrelioPref(instance, alrelioPrefProvider.get());
    }

    public static void injectContext(FirstBootWorker instance, Context context) {
        instance.context = context;
    }

    public static void injectActivationSubmitter(FirstBootWorker instance, ActivationSubmitter activationSubmitter) {
        instance.activationSubmitter = activationSubmitter;
    }

    public static void injectAlrelioPref(FirstBootWorker instance, ServifyPreferences alrelioPref) {
        instance.alrelioPref = alrelioPref;
    }
}
