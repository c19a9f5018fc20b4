/*
 * Supplies the progress Dialog from ActivityModule.provideProgressDialog to the dependency graph
 * and rejects null. The activity component caches the first instance with DoubleCheck, so its
 * later dialog() calls reuse that instance.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<Dialog> {
  private final ActivityModule module;

  public DialogFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Dialog get() {
    return provideDialog(module);
  }

  public static DialogFactory create(ActivityModule module) {
    return new DialogFactory(module);
  }

  public static Dialog provideDialog(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgressDialog());
  }
}
