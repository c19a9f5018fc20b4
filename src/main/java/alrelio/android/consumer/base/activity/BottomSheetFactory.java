/*
 * Supplies a BottomSheetDialog from ActivityModule to the dependency graph. Each get() asks the
 * module, which builds a new dialog, and a null result is rejected. The activity component wraps
 * this factory in DoubleCheck, so only the first instance is kept.
 */
package alrelio.android.consumer.base.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomSheetFactory implements Factory<BottomSheetDialog> {
  private final ActivityModule module;

  public BottomSheetFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetDialog get() {
    return provideBottomSheet(module);
  }

  public static BottomSheetFactory create(ActivityModule module) {
    return new BottomSheetFactory(module);
  }

  public static BottomSheetDialog provideBottomSheet(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheet());
  }
}
