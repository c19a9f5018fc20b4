package app.di2;

import app.network.VelsaRenRemoteService;
import velsaren.service.VelsaRenService;

/**
 * Factory that wraps the remote service in VelsaRenServiceWrapper, resolving the remote
 * service only when get() is called.
 */
public final class RemoteDataSourceFactory implements gf.e_2<VelsaRenService> {
  private final SdkModule module;

  private final fg.a_2<VelsaRenRemoteService> retrofitProvider;

  public RemoteDataSourceFactory(SdkModule module,
      fg.a_2<VelsaRenRemoteService> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RemoteDataSourceFactory create(SdkModule module,
      fg.a_2<VelsaRenRemoteService> retrofitProvider) {
    return new RemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VelsaRenService provideRemoteDataSource(SdkModule instance,
      VelsaRenRemoteService retrofit) {
    // The wrapper returned by the module passes through gf.h_2.e before it is handed to callers.
    return gf.h_2.e(instance.provideRemoteDataSource(retrofit));
  }

  @Override
  public VelsaRenService get() {
    // Each call resolves the remote service provider, so with no scoping each call would build a
    // new wrapper.
    return provideRemoteDataSource(module, retrofitProvider.get());
  }
}
