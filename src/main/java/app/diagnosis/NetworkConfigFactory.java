/*
 * Assembles a DiagnosisClient from three injected parts in its constructor order: the OkHttp
 * client, the Gson converter factory and the RxJava3 call adapter factory. No module or null check
 * is involved, since it calls the constructor directly.
 */
package app.diagnosis;

import javax.inject.Provider;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkConfigFactory
    implements Factory<DiagnosisClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterProvider;

  private final Provider<RxJava3CallAdapterFactory> executorProvider;

  public NetworkConfigFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava3CallAdapterFactory> executorProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.executorProvider = executorProvider;
  }

  public static NetworkConfigFactory create(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider,
      Provider<RxJava3CallAdapterFactory> executorProvider) {
    return new NetworkConfigFactory(clientProvider, converterProvider, executorProvider);
  }

  public static DiagnosisClient provideNetworkConfig(OkHttpClient okHttpClient,
      GsonConverterFactory converterFactory, RxJava3CallAdapterFactory executor) {
    // Argument order must match DiagnosisClient's constructor: client, converter, then call
    // adapter.
    return new DiagnosisClient(okHttpClient, converterFactory, executor);
  }

  @Override
  public DiagnosisClient get() {
    // All three providers are resolved per call, so each get creates a new DiagnosisClient around
    // whatever they return.
    return provideNetworkConfig(clientProvider.get(), converterProvider.get(), executorProvider.get());
  }
}
