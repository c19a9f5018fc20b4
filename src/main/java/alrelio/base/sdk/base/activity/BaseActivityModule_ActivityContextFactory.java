/*
 * Dagger provider that returns the module's activity typed as Context. Both get and the static
 * activityContext go through the module, and checkNotNullFromProvides throws NullPointerException
 * if the module returns null.
 */
package alrelio.base.sdk.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the activity as a Context; not cached, so each get asks the module again.
 */
public final class BaseActivityModule_ActivityContextFactory implements Factory<Context> {
  private final BaseActivityModule module;

  public BaseActivityModule_ActivityContextFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return activityContext(module);
  }

  public static BaseActivityModule_ActivityContextFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ActivityContextFactory(module);
  }

  /**
   * Lets callers that hold only the module read the value with the same null check.
   */
  public static Context activityContext(BaseActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activityContext());
  }
}
