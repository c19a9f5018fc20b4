/*
 * Holds the screen's BaseView for the graph, and can offer the module itself as a dependency.
 */
package alrelio.base.sdk.base.activity;

import alrelio.base.sdk.base.contract.BaseView;

/**
 * Supplies the view an SDK screen's presenters report to.
 */
public class BaseViewModule {

    private final BaseView baseView;

    public BaseViewModule(BaseView baseView) {
        this.baseView = baseView;
    }

    public BaseView getBaseView() {
        return baseView;
    }

    public BaseViewModule getBaseViewModule() {
        return this;
    }
}
