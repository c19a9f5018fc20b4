package app.di2;

import android.content.Context;
import app.network.AuthHeaderInterceptor;
import app.network.VelsaRenRemoteService;
import app.network.ApiClient;
import velsaren.service.VelsaRenService;
import velsaren.service.VelsaRenServiceWrapper;
import java.util.concurrent.TimeUnit;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SdkModule {

/**
 * Scoped so one client is built per component; the component wraps this factory in DoubleCheck.provider to
 * keep that single instance.
 */
@SDKLevelApplicationScope
    OkHttpClient provideOkHttpClient(@BaseSdkApplicationContext Context context,
                                   AuthHeaderInterceptor config,
                                   HttpLoggingInterceptor httpLoggingInterceptor,
                                   CertificatePinner certificatePinner) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all 90 seconds, long enough for slow uploads on
        // weak networks.
        builder.connectTimeout(90L, TimeUnit.SECONDS).readTimeout(90L, TimeUnit.SECONDS).writeTimeout(90L, TimeUnit.SECONDS);
        builder.certificatePinner(certificatePinner);
        // The auth interceptor is added before the logging interceptor, so the logging interceptor
        // sees requests after the auth interceptor has run.
        builder.addInterceptor(config).addInterceptor(httpLoggingInterceptor);
        return builder.build();
    }

    @SDKLevelApplicationScope
    VelsaRenRemoteService provideRetrofit(ApiClient retrofitService) {
        // A new remote service comes from the Retrofit wrapper on each call; the component wraps
        // this in DoubleCheck.provider so it runs once.
        return retrofitService.createApiService();
    }

    @SDKLevelApplicationScope
    public VelsaRenService provideRemoteDataSource(VelsaRenRemoteService retrofit) {
        return new VelsaRenServiceWrapper(retrofit);
    }
}
