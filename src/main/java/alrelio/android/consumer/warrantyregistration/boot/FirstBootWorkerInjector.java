package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import ff.b_2;

import preferences.ServifyPreferences;

/**
 * Field setters used during injection. FirstBootWorker needs all three set before startWork calls
 * initView.
 */
public final class FirstBootWorkerInjector implements b_2<FirstBootWorker> {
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
