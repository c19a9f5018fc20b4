package modules;

import mvp.BaseView2;

/**
 * Supplies the view the activation submitter and the consumer components report to: the first-boot
 * worker, a payment initializer or a location screen.
 */
public class FirstBootWorkerModule {

    private final BaseView2 view;

    public FirstBootWorkerModule(BaseView2 view) {
        this.view = view;
    }

    public BaseView2 provideBaseView() {
        return view;
    }
}
