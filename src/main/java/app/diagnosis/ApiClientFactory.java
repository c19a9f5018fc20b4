package app.diagnosis;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps the DiagnosisApi in a DiagnosisServiceWrapper via the module.
 */
public final class ApiClientFactory
    implements Factory<DiagnosisServiceWrapper> {
  private final NetworkModule module;

  private final Provider<DiagnosisApi> httpConfigProvider;

  public ApiClientFactory(NetworkModule module, Provider<DiagnosisApi> httpConfigProvider) {
    this.module = module;
    this.httpConfigProvider = httpConfigProvider;
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<DiagnosisApi> httpConfigProvider) {
    return new ApiClientFactory(module, httpConfigProvider);
  }

  public static DiagnosisServiceWrapper provideApiClient(NetworkModule instance,
      DiagnosisApi httpClientConfig) {
    // Rejects a null wrapper from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(httpClientConfig));
  }

  @Override
  public DiagnosisServiceWrapper get() {
    return provideApiClient(module, httpConfigProvider.get());
  }
}
