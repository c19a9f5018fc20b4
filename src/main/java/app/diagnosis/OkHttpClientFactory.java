/*
 * Supplies the OkHttpClient by resolving four inputs: the application Context, the headers
 * interceptor, the logging interceptor and the certificate pinner. It hands them to
 * NetworkModule.provideOkHttpClient and rejects a null result. The module, not this factory, fixes
 * interceptor order and timeouts.
 */
package app.diagnosis;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HeadersInterceptor> headersProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * Supplies the CertificatePinner that the module installs on the client.
   */
  private final Provider<CertificatePinner> configProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeadersInterceptor> headersProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<CertificatePinner> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headersProvider = headersProvider;
    this.interceptorProvider = interceptorProvider;
    this.configProvider = configProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<HeadersInterceptor> headersProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<CertificatePinner> configProvider) {
    return new OkHttpClientFactory(module, contextProvider, headersProvider, interceptorProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      HeadersInterceptor headersInterceptor, HttpLoggingInterceptor loggingInterceptor,
      CertificatePinner httpInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, headersInterceptor, loggingInterceptor, httpInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Each get resolves all four providers and builds a separate client, each with its own
    // connection pool, unless the caller scopes the result.
    return provideOkHttpClient(module, contextProvider.get(), headersProvider.get(), interceptorProvider.get(), configProvider.get());
  }
}
