/*
 * Builds the OkHttp logging interceptor by fetching a level from its provider and passing it to
 * SdkModule.provideLoggingInterceptor, which sets that level on a new interceptor. The result is
 * one of the interceptors that OkHttpClientFactory feeds into the client.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final SdkModule module;

  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  public LoggingInterceptorFactory(SdkModule module, Provider<HttpLoggingInterceptor.Level> levelProvider) {
    this.module = module;
    this.levelProvider = levelProvider;
  }

  public static LoggingInterceptorFactory create(SdkModule module,
      Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new LoggingInterceptorFactory(module, levelProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(SdkModule instance,
      HttpLoggingInterceptor.Level level) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor(level));
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The level is resolved first because the module method needs it to configure the interceptor
    // it creates.
    return provideLoggingInterceptor(module, levelProvider.get());
  }
}
