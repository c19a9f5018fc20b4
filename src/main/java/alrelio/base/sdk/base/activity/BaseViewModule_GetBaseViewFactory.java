/*
 * Dagger provider for the module's BaseView; get and the static getBaseView both read it from the
 * module.
 */
package alrelio.base.sdk.base.activity;

import alrelio.base.sdk.base.contract.BaseView;
import dagger.internal.Factory;

/**
 * Provider of the module's view. The view may be null (a screen without presenters), so it is
 * passed on unchecked.
 */
public final class BaseViewModule_GetBaseViewFactory implements Factory<BaseView> {
  private final BaseViewModule module;

  public BaseViewModule_GetBaseViewFactory(BaseViewModule module) {
    this.module = module;
  }

  @Override
  public BaseView get() {
    return getBaseView(module);
  }

  public static BaseViewModule_GetBaseViewFactory create(BaseViewModule module) {
    return new BaseViewModule_GetBaseViewFactory(module);
  }

  /**
   * A null view is returned as it is, so the injected object receives null rather than an
   * exception.
   */
  public static BaseView getBaseView(BaseViewModule instance) {
    return instance.getBaseView();
  }
}
