/*
 * Declares the app-scoped networking pieces: certificate pins read from resources, a Gson
 * converter, a logging interceptor and its level, a bare Gson, and the RxJava3 call adapter. The
 * di factories call these methods and wrap each result in a null check.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import app.pinning.PinningStringIds;
import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public class SdkModule {

    @BaseSdkApplicationScope
    CertificatePinner provideAppConfig(@BaseSdkApplicationContext Context context) {
        // Each add pairs a host pattern with a pin, both taken from string resources, so changing
        // pins needs only resource edits.
        return new CertificatePinner.Builder()
                .add(context.getString(PinningStringIds.firstHost), context.getString(PinningStringIds.firstPin))
                .add(context.getString(PinningStringIds.secondHost), context.getString(PinningStringIds.secondPin))
                .build();
    }

    @BaseSdkApplicationScope
    GsonConverterFactory provideConverterFactory() {
        Gson jsonSerializer = new GsonBuilder().create();
        return GsonConverterFactory.create(jsonSerializer);
    }

    @BaseSdkApplicationScope
    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(level);
        return logger;
    }

    @BaseSdkApplicationScope
    public Gson provideGson() {
        return new Gson();
    }

    @BaseSdkApplicationScope
    HttpLoggingInterceptor.Level provideLogLevel() {
        // NONE keeps the logging interceptor silent; raising it here turns on request logging for
        // every client built with that interceptor.
        return HttpLoggingInterceptor.Level.NONE;
    }

    @BaseSdkApplicationScope
    RxJava3CallAdapterFactory provideExecutor() {
        return RxJava3CallAdapterFactory.create();
    }
}
