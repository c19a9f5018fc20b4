/*
 * Supplies the activity's Context to the dependency graph: get() and the static provideContext
 * both ask ActivityModule for it, and Dagger's provides-check throws if the result is null.
 */
package alrelio.android.consumer.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
