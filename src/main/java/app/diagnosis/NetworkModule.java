/*
 * Builds the diagnosis HTTP stack in three steps: an OkHttp client with pinning, timeouts and two
 * interceptors; the diagnosis API obtained from a DiagnosisClient; and a wrapper around that API.
 */
package app.diagnosis;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkModule {
    @SDKLevelApplicationScope
    OkHttpClient provideOkHttpClient(@BaseSdkApplicationContext Context context,
                                   HeadersInterceptor headersInterceptor,
                                   HttpLoggingInterceptor loggingInterceptor,
                                   CertificatePinner httpInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // All three timeouts are 90 seconds, so a stalled call can wait up to that long in each
        // phase before OkHttp fails it.
        clientBuilder.connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);
        clientBuilder.certificatePinner(httpInterceptor);
        // Order matters: the headers interceptor runs first, so the logging interceptor sees the
        // headers it added.
        clientBuilder.addInterceptor(headersInterceptor)
                .addInterceptor(loggingInterceptor);
        return clientBuilder.build();
    }

    @SDKLevelApplicationScope
    ApiServiceDiagnosis provideHttpClientConfig(DiagnosisClient networkConfig) {
        return networkConfig.diagnosisApi();
    }

    @SDKLevelApplicationScope
    DiagnosisServiceWrapper provideApiClient(ApiServiceDiagnosis httpClientConfig) {
        return new DiagnosisServiceWrapper(httpClientConfig);
    }
}
