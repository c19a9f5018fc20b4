/*
 * Supplies Glide's RequestManager by resolving a Context and passing it to
 * ImageLoaderModule.provideRequestManager, which calls Glide.with on it; Preconditions rejects a
 * null result.
 */
package app.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestManagerFactory
    implements Factory<RequestManager> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  public RequestManagerFactory(ImageLoaderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RequestManagerFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    return new RequestManagerFactory(module, contextProvider);
  }

  public static RequestManager provideRequestManager(ImageLoaderModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestManager(context));
  }

  @Override
  public RequestManager get() {
    // The module parameter carries the application-context qualifier, so the provider wired here
    // should yield the app Context, not an Activity's.
    return provideRequestManager(module, contextProvider.get());
  }
}
