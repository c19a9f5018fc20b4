/*
 * Builds the CertificatePinner for the HTTP client. It takes a Context from the injected provider
 * and hands it to SdkModule.provideAppConfig, which reads the pinned hosts and pins from string
 * resources.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.CertificatePinner;

public final class AppConfigFactory
    implements Factory<CertificatePinner> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  public AppConfigFactory(SdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CertificatePinner provideAppConfig(SdkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfig(context));
  }

  public static AppConfigFactory create(SdkModule module, Provider<Context> contextProvider) {
    return new AppConfigFactory(module, contextProvider);
  }

  @Override
  public CertificatePinner get() {
    // Resolves the context on every call, so each get builds a new pinner unless the caller caches
    // the result.
    return provideAppConfig(module, contextProvider.get());
  }
}
