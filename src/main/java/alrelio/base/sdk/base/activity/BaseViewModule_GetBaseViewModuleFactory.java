/*
 * Dagger provider that returns the BaseViewModule it was built with, because getBaseViewModule
 * returns this; the module object itself can thus be injected.
 */
package alrelio.base.sdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the module itself.
 */
public final class BaseViewModule_GetBaseViewModuleFactory implements Factory<BaseViewModule> {
  private final BaseViewModule module;

  public BaseViewModule_GetBaseViewModuleFactory(BaseViewModule module) {
    this.module = module;
  }

  @Override
  public BaseViewModule get() {
    return getBaseViewModule(module);
  }

  public static BaseViewModule_GetBaseViewModuleFactory create(BaseViewModule module) {
    return new BaseViewModule_GetBaseViewModuleFactory(module);
  }

  /**
   * The check never trips, since getBaseViewModule returns this; a null module fails earlier, on
   * the call itself.
   */
  public static BaseViewModule getBaseViewModule(BaseViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBaseViewModule());
  }
}
