/*
 * Dagger provider for the module's AppCompatActivity. get delegates to the static activity method,
 * which rejects a null activity through checkNotNullFromProvides.
 */
package alrelio.base.sdk.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's activity.
 */
public final class BaseActivityModule_ActivityFactory implements Factory<AppCompatActivity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return activity(module);
  }

  public static BaseActivityModule_ActivityFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ActivityFactory(module);
  }

  /**
   * Throws NullPointerException if the module was built with a null activity.
   */
  public static AppCompatActivity activity(BaseActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }
}
