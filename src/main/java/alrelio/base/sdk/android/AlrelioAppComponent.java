package alrelio.base.sdk.android;

import android.content.Context;

import com.bumptech.glide.j_2;

import app.gsonconverter.a_2;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;
import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

import th.g_2;

import yc.f_2;

/**
 * Objects in this scope are shared for the whole application.
 */
@BaseSdkApplicationScope
public interface AlrelioAppComponent {


    /**
     * Fills the injectable fields of the given Alrelio instance.
     */
    void injectDependencies(Alrelio alrelioInput);

    f_2 gson();

    a_2 gsonConverterFactory();

    in.g_2 rxJava3CallAdapterFactory();

    g_2 certificatePinner();
    gi.a_2 httpLoggingInterceptor();

    @BaseSdkApplicationContext
    Context getContext();


    SchedulerProvider getSchedulerProvider();

    AlrelioPref getAlrelioPref();

    /**
     * Log level used by the logging interceptor.
     */
    gi.a_2.a_3 logLevel();

    j_2 getGlide();

}
