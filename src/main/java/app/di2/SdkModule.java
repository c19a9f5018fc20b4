package app.di2;

import android.content.Context;
import app.network.AuthHeaderInterceptor;
import app.network.VelsaRenRemoteService;
import network.RetrofitService;
import velsaren.service.VelsaRenService;
import velsaren.service.VelsaRenServiceWrapper;
import java.util.concurrent.TimeUnit;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope;
import th.z_2;

public class SdkModule {

/**
 * Scoped so one client is built per component; the component wraps this factory in gf.d_2.b to
 * keep that single instance.
 */
@SDKLevelApplicationScope
    z_2 provideOkHttpClient(@BaseSdkApplicationContext Context context,
                                   AuthHeaderInterceptor config,
                                   gi.a_2 httpLoggingInterceptor,
                                   th.g_2 certificatePinner) {
        z_2.a_2 builder = new z_2.a_2();
        // Connect, read and write timeouts are all 90 seconds, long enough for slow uploads on
        // weak networks.
        builder.d(90L, TimeUnit.SECONDS).I(90L, TimeUnit.SECONDS).J(90L, TimeUnit.SECONDS);
        builder.c(certificatePinner);
        // The auth interceptor is added before the logging interceptor, so the logging interceptor
        // sees requests after the auth interceptor has run.
        builder.a(config).a(httpLoggingInterceptor);
        return builder.b();
    }

    @SDKLevelApplicationScope
    VelsaRenRemoteService provideRetrofit(RetrofitService retrofitService) {
        // A new remote service comes from the Retrofit wrapper on each call; the component wraps
        // this in gf.d_2.b so it runs once.
        return retrofitService.createService();
    }

    @SDKLevelApplicationScope
    public VelsaRenService provideRemoteDataSource(VelsaRenRemoteService retrofit) {
        return new VelsaRenServiceWrapper(retrofit);
    }
}
