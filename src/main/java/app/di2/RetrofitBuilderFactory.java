package app.di2;

import app.network.VelsaRenRemoteService;
import network.RetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the remote service: it takes the Retrofit service from its provider only when get()
 * is called, then asks the module to create the API.
 */
public final class RetrofitBuilderFactory implements Factory<VelsaRenRemoteService> {
  private final SdkModule module;

  private final Provider<RetrofitService> retrofitBuilderProvider;

  public RetrofitBuilderFactory(SdkModule module,
      Provider<RetrofitService> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitBuilderFactory create(SdkModule module,
      Provider<RetrofitService> retrofitBuilderProvider) {
    return new RetrofitBuilderFactory(module, retrofitBuilderProvider);
  }

  public static VelsaRenRemoteService provideRetrofit(SdkModule instance,
      RetrofitService retrofitBuilder) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder));
  }

  @Override
  public VelsaRenRemoteService get() {
    // Each call pulls a fresh value from the Retrofit provider; sharing relies on the wrapping the
    // component adds.
    return provideRetrofit(module, retrofitBuilderProvider.get());
  }
}
