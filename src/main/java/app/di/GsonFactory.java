/*
 * Supplies a plain Gson instance from SdkModule.provideGson, with a null check on the module
 * result; the module is its only dependency.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory
    implements Factory<Gson> {
  private final SdkModule module;

  public GsonFactory(SdkModule module) {
    this.module = module;
  }

  public static GsonFactory create(SdkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
