/*
 * Final step of the diagnosis wiring. It takes the service that HttpClientConfigFactory produces
 * from its provider and lets NetworkModule.provideApiClient wrap it, then checks the module result
 * for null.
 */
package app.diagnosis;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps the ApiServiceDiagnosis in a DiagnosisServiceWrapper via the module.
 */
public final class ApiClientFactory
    implements Factory<DiagnosisServiceWrapper> {
  private final NetworkModule module;

  private final Provider<ApiServiceDiagnosis> httpConfigProvider;

  public ApiClientFactory(NetworkModule module, Provider<ApiServiceDiagnosis> httpConfigProvider) {
    this.module = module;
    this.httpConfigProvider = httpConfigProvider;
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<ApiServiceDiagnosis> httpConfigProvider) {
    return new ApiClientFactory(module, httpConfigProvider);
  }

  public static DiagnosisServiceWrapper provideApiClient(NetworkModule instance,
      ApiServiceDiagnosis httpClientConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(httpClientConfig));
  }

  @Override
  public DiagnosisServiceWrapper get() {
    // Resolves the service on each call and builds a new wrapper around it; whether a wrapper is
    // reused depends on how the caller scopes this factory.
    return provideApiClient(module, httpConfigProvider.get());
  }
}
