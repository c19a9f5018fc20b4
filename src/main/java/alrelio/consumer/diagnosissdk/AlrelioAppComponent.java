/*
 * Declares, under an application-level scope annotation, accessors for the shared application
 * context, the diagnosis service wrapper, the scheduler provider, the Glide request manager and
 * the preferences, plus one method that injects these into an Alrelio instance.
 */
package alrelio.consumer.diagnosissdk;

import android.content.Context;

import app.diagnosis.DiagnosisServiceWrapper;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;

@SDKLevelApplicationScope
public interface AlrelioAppComponent {

    @BaseSdkApplicationContext
    Context getContext();

    DiagnosisServiceWrapper getAlrelioRepository();

    SchedulerProvider getSchedulerProvider();

    RequestManager getGlide();

    AlrelioPref getAlrelioPref();

    void injectDependencies(Alrelio alrelio);

}
