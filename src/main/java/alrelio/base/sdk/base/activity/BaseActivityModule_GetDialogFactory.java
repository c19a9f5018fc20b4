/*
 * Dagger provider for the module's bottom sheet dialog. get calls the module, and
 * checkNotNullFromProvides guards the result.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module's bottom sheet dialog; a new one on each get unless wrapped by a caching
 * provider.
 */
public final class BaseActivityModule_GetDialogFactory implements Factory<Dialog> {
  private final BaseActivityModule module;

  public BaseActivityModule_GetDialogFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Dialog get() {
    return getDialog(module);
  }

  public static BaseActivityModule_GetDialogFactory create(BaseActivityModule module) {
    return new BaseActivityModule_GetDialogFactory(module);
  }

  /**
   * Static entry point for callers that hold the module but no factory; it applies the same null
   * check.
   */
  public static Dialog getDialog(BaseActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDialog());
  }
}
