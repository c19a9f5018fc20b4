package app.di2;

import app.network.VelsaRenRemoteService;
import velsaren.service.VelsaRenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory that wraps the remote service in VelsaRenServiceWrapper, resolving the remote
 * service only when get() is called.
 */
public final class RemoteDataSourceFactory implements Factory<VelsaRenService> {
  private final SdkModule module;

  private final Provider<VelsaRenRemoteService> retrofitProvider;

  public RemoteDataSourceFactory(SdkModule module,
      Provider<VelsaRenRemoteService> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RemoteDataSourceFactory create(SdkModule module,
      Provider<VelsaRenRemoteService> retrofitProvider) {
    return new RemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VelsaRenService provideRemoteDataSource(SdkModule instance,
      VelsaRenRemoteService retrofit) {
    // The wrapper returned by the module passes through Preconditions.checkNotNullFromProvides before it is handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(retrofit));
  }

  @Override
  public VelsaRenService get() {
    // Each call resolves the remote service provider, so with no scoping each call would build a
    // new wrapper.
    return provideRemoteDataSource(module, retrofitProvider.get());
  }
}
