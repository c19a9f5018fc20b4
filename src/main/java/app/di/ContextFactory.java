package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that asks the module again on every get(); any sharing of one instance comes from the
 * scope, not from this class.
 */
public final class ContextFactory
    implements Factory<Context> {
  private final ApplicationContextModule module;

  public ContextFactory(ApplicationContextModule module) {
    this.module = module;
  }

  public static ContextFactory create(ApplicationContextModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(ApplicationContextModule instance) {
    // Preconditions.checkNotNullFromProvides wraps the module result; treat a null from provideContext as a wiring error
    // rather than a valid context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
