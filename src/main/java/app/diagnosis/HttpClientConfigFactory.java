/*
 * Turns a DiagnosisClient into the ApiServiceDiagnosis by calling
 * NetworkModule.provideHttpClientConfig, which asks the client for diagnosisApi; a null result
 * throws. Its output is the input that ApiClientFactory wraps.
 */
package app.diagnosis;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gets ApiServiceDiagnosis from the module using the DiagnosisClient provider.
 */
public final class HttpClientConfigFactory
    implements Factory<ApiServiceDiagnosis> {
  private final NetworkModule module;

  private final Provider<DiagnosisClient> configProvider;

  public HttpClientConfigFactory(NetworkModule module,
      Provider<DiagnosisClient> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static HttpClientConfigFactory create(NetworkModule module,
      Provider<DiagnosisClient> configProvider) {
    return new HttpClientConfigFactory(module, configProvider);
  }

  public static ApiServiceDiagnosis provideHttpClientConfig(NetworkModule instance,
      DiagnosisClient networkConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientConfig(networkConfig));
  }

  @Override
  public ApiServiceDiagnosis get() {
    // Delegates to the static helper, so direct callers and the injected path share one null
    // check.
    return provideHttpClientConfig(module, configProvider.get());
  }
}
