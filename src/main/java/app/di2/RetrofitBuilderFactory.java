package app.di2;

import app.network.VelsaRenRemoteService;
import network.RetrofitService;

/**
 * Factory for the remote service: it takes the Retrofit service from its provider only when get()
 * is called, then asks the module to create the API.
 */
public final class RetrofitBuilderFactory implements gf.e_2<VelsaRenRemoteService> {
  private final SdkModule module;

  private final fg.a_2<RetrofitService> retrofitBuilderProvider;

  public RetrofitBuilderFactory(SdkModule module,
      fg.a_2<RetrofitService> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitBuilderFactory create(SdkModule module,
      fg.a_2<RetrofitService> retrofitBuilderProvider) {
    return new RetrofitBuilderFactory(module, retrofitBuilderProvider);
  }

  public static VelsaRenRemoteService provideRetrofit(SdkModule instance,
      RetrofitService retrofitBuilder) {
    // The module's result passes through gf.h_2.e before it is returned.
    return gf.h_2.e(instance.provideRetrofit(retrofitBuilder));
  }

  @Override
  public VelsaRenRemoteService get() {
    // Each call pulls a fresh value from the Retrofit provider; sharing relies on the wrapping the
    // component adds.
    return provideRetrofit(module, retrofitBuilderProvider.get());
  }
}
