/*
 * Application-scoped interface that exposes shared singletons: JSON and Retrofit factories, OkHttp
 * certificate pinning and logging, the application context, schedulers, preferences and the Glide
 * request manager. injectDependencies fills the injectable fields of an Alrelio instance with
 * these objects.
 */
package alrelio.base.sdk.android;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;
import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

import okhttp3.CertificatePinner;

import com.google.gson.Gson;

@BaseSdkApplicationScope
public interface AlrelioAppComponent {


    /**
     * Fills the injectable fields of the given Alrelio instance.
     */
    void injectDependencies(Alrelio alrelioInput);

    Gson gson();

    GsonConverterFactory gsonConverterFactory();

    retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory rxJava3CallAdapterFactory();

    CertificatePinner certificatePinner();
    okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor();

    /**
     * The qualifier picks the application-level Context binding rather than any other Context.
     */
    @BaseSdkApplicationContext
    Context getContext();


    SchedulerProvider getSchedulerProvider();

    AlrelioPref getAlrelioPref();

    /**
     * The level that goes with the logging interceptor exposed above.
     */
    okhttp3.logging.HttpLoggingInterceptor.Level logLevel();

    RequestManager getGlide();

}
