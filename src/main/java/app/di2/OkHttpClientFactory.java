/*
 * Supplies the OkHttpClient for dependency injection. It resolves a context, an
 * AuthHeaderInterceptor, a logging interceptor and a certificate pinner from their providers and
 * passes them to SdkModule.provideOkHttpClient. SdkComponent builds it through create(), and get()
 * delegates to the static provideOkHttpClient.
 */
package app.di2;

import android.content.Context;
import app.network.AuthHeaderInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AuthHeaderInterceptor, which the module adds to the client ahead of the logging
   * interceptor.
   */
  private final Provider<AuthHeaderInterceptor> configProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * The pinner comes from the base component and is installed on the client, so TLS connections
   * are checked against its pins.
   */
  private final Provider<CertificatePinner> certificatePinnerProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get() runs.
   */
  public OkHttpClientFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<AuthHeaderInterceptor> configProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  /**
   * Static entry used by SdkComponent.initialize; it does the same as calling the constructor.
   */
  public static OkHttpClientFactory create(SdkModule module,
      Provider<Context> contextProvider, Provider<AuthHeaderInterceptor> configProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new OkHttpClientFactory(module, contextProvider, configProvider, httpLoggingInterceptorProvider, certificatePinnerProvider);
  }

  /**
   * The context is passed to the module although the module's builder code does not use it; the
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(SdkModule instance, Context context,
      AuthHeaderInterceptor config, HttpLoggingInterceptor httpLoggingInterceptor,
      CertificatePinner certificatePinner) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, config, httpLoggingInterceptor, certificatePinner));
  }

  @Override
  public OkHttpClient get() {
    // Resolves all four dependencies on each call; the component wraps this factory with DoubleCheck.provider
    // so it is called once.
    return provideOkHttpClient(module, contextProvider.get(), configProvider.get(), httpLoggingInterceptorProvider.get(), certificatePinnerProvider.get());
  }
}
