/*
 * Dagger factory for the loading dialog. get obtains the activity from its provider on every call
 * and passes it to the module's createLoadingDialog, with no caching. The static create overloads
 * build either the factory or the dialog without an instance.
 */
package activityscope;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's loading dialog; a new dialog on each get.
 */
public final class ActivityModule_CreateLoadingDialogFactory implements Factory<Dialog> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_CreateLoadingDialogFactory(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Dialog get() {
    return create(module, activityProvider.get());
  }

  public static ActivityModule_CreateLoadingDialogFactory create(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_CreateLoadingDialogFactory(module, activityProvider);
  }

  public static Dialog create(ActivityModule instance, AppCompatActivity activity) {
    // If createLoadingDialog returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.createLoadingDialog(activity));
  }
}
