/*
 * Supplies Retrofit's Gson converter factory by delegating to SdkModule; get and the static helper
 * differ only in whether a factory instance holds the module.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final SdkModule module;

  public ConverterFactoryFactory(SdkModule module) {
    this.module = module;
  }

  public static ConverterFactoryFactory create(SdkModule module) {
    return new ConverterFactoryFactory(module);
  }

  public static GsonConverterFactory provideConverterFactory(SdkModule instance) {
    // Throws if the module method returns null, so a bad provider fails at injection time rather
    // than inside Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory());
  }

  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory(module);
  }
}
