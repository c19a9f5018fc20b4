/*
 * Dagger factory that calls the module's getActivity on every get, without caching. The static
 * provideActivity does the same without a factory instance.
 */
package activityscope;

import androidx.appcompat.app.AppCompatActivity;

import alrelio.android.consumer.base.activity.ActivityModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's activity.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static AppCompatActivity provideActivity(ActivityModule instance) {
    // A null activity from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getActivity());
  }
}
