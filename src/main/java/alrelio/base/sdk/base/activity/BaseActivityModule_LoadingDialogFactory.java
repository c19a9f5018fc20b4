/*
 * Dagger provider for the full-screen loading dialog. get takes an activity from activityProvider
 * and hands it to the module, so the dialog belongs to that activity rather than to the module's
 * own field.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's loading dialog; a new dialog on each get.
 */
public final class BaseActivityModule_LoadingDialogFactory implements Factory<Dialog> {
  private final BaseActivityModule module;

  /**
   * Asked on every get; any provider of AppCompatActivity works here, not only one backed by this
   * module.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public BaseActivityModule_LoadingDialogFactory(BaseActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Dialog get() {
    return loadingDialog(module, activityProvider.get());
  }

  public static BaseActivityModule_LoadingDialogFactory create(BaseActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new BaseActivityModule_LoadingDialogFactory(module, activityProvider);
  }

  public static Dialog loadingDialog(BaseActivityModule instance, AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.loadingDialog(activity));
  }
}
