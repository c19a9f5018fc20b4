/*
 * Holds one BaseView fixed at construction and returns that same instance from provideBaseView
 * every time, so everything built from one module reports to one view.
 */
package modules;

import mvp.BaseView;

/**
 * Supplies the view the activation submitter and the consumer components report to: the first-boot
 * worker, a payment initializer or a location screen.
 */
public class FirstBootWorkerModule {

    private final BaseView view;

    public FirstBootWorkerModule(BaseView view) {
        this.view = view;
    }

    public BaseView provideBaseView() {
        return view;
    }
}
