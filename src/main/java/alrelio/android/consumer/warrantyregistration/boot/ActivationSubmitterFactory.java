package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import app.api.RemoteDataSource;

import gf.e_2;

import preferences.ServifyPreferences;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds an ActivationSubmitter from its dependencies. The view passed in must also implement
 * EstimatorProgressView, or the constructor cast fails.
 */
public final class ActivationSubmitterFactory implements e_2<ActivationSubmitter> {

    public static ActivationSubmitter create(ServifyPreferences alrelioPref, RemoteDataSource remoteDataSource, SchedulerProvider2 schedulerProvider2, BaseView2 view, Context context) {
        return new ActivationSubmitter(alrelioPref, remoteDataSource, schedulerProvider2, view, context);
    }


}
