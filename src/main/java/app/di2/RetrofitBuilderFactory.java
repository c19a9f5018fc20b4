/*
 * Supplies VelsaRenRemoteService for dependency injection. get() takes an ApiClient from its
 * provider and hands it to SdkModule.provideRetrofit, which calls createApiService on it.
 * SdkComponent memoizes this factory and feeds its output to RemoteDataSourceFactory.
 */
package app.di2;

import app.network.VelsaRenRemoteService;
import app.network.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitBuilderFactory implements Factory<VelsaRenRemoteService> {
  private final SdkModule module;

  private final Provider<ApiClient> retrofitBuilderProvider;

  /**
   * Stores the module and provider only; the ApiClient is resolved lazily in get().
   */
  public RetrofitBuilderFactory(SdkModule module,
      Provider<ApiClient> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitBuilderFactory create(SdkModule module,
      Provider<ApiClient> retrofitBuilderProvider) {
    return new RetrofitBuilderFactory(module, retrofitBuilderProvider);
  }

  public static VelsaRenRemoteService provideRetrofit(SdkModule instance,
      ApiClient retrofitBuilder) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder));
  }

  @Override
  public VelsaRenRemoteService get() {
    return provideRetrofit(module, retrofitBuilderProvider.get());
  }
}
