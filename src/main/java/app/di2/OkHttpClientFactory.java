package app.di2;

import android.content.Context;
import app.network.AuthHeaderInterceptor;
import th.z_2;

/**
 * Factory for the shared HTTP client; it holds providers rather than values so that no
 * interceptor, pinner or context is built before the client is first needed.
 */
public final class OkHttpClientFactory implements gf.e_2<z_2> {
  private final SdkModule module;

  private final fg.a_2<Context> contextProvider;

  private final fg.a_2<AuthHeaderInterceptor> configProvider;

  private final fg.a_2<gi.a_2> httpLoggingInterceptorProvider;

  private final fg.a_2<th.g_2> certificatePinnerProvider;

  public OkHttpClientFactory(SdkModule module, fg.a_2<Context> contextProvider,
      fg.a_2<AuthHeaderInterceptor> configProvider,
      fg.a_2<gi.a_2> httpLoggingInterceptorProvider,
      fg.a_2<th.g_2> certificatePinnerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  public static OkHttpClientFactory create(SdkModule module,
      fg.a_2<Context> contextProvider, fg.a_2<AuthHeaderInterceptor> configProvider,
      fg.a_2<gi.a_2> httpLoggingInterceptorProvider,
      fg.a_2<th.g_2> certificatePinnerProvider) {
    return new OkHttpClientFactory(module, contextProvider, configProvider, httpLoggingInterceptorProvider, certificatePinnerProvider);
  }

  /**
   * The context is passed to the module although the module's builder code does not use it; the
   * result passes through gf.h_2.e.
   */
  public static z_2 provideOkHttpClient(SdkModule instance, Context context,
      AuthHeaderInterceptor config, gi.a_2 httpLoggingInterceptor,
      th.g_2 certificatePinner) {
    return gf.h_2.e(instance.provideOkHttpClient(context, config, httpLoggingInterceptor, certificatePinner));
  }

  @Override
  public z_2 get() {
    // Resolves all four dependencies on each call; the component wraps this factory with gf.d_2.b
    // so it is called once.
    return provideOkHttpClient(module, contextProvider.get(), configProvider.get(), httpLoggingInterceptorProvider.get(), certificatePinnerProvider.get());
  }
}
