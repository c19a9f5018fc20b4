/*
 * Supplies the HTTP logging level from SdkModule, the type LoggingInterceptorFactory takes as its
 * level input; the module returns NONE, so that interceptor logs nothing.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LogLevelFactory
    implements Factory<HttpLoggingInterceptor.Level> {
  private final SdkModule module;

  public LogLevelFactory(SdkModule module) {
    this.module = module;
  }

  public static LogLevelFactory create(SdkModule module) {
    return new LogLevelFactory(module);
  }

  public static HttpLoggingInterceptor.Level provideLogLevel(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogLevel());
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideLogLevel(module);
  }
}
