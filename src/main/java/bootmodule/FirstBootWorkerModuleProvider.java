package bootmodule;

import dagger.internal.Factory;

import modules.FirstBootWorkerModule;
import mvp.BaseView2;

/**
 * Provides the view of a {@link FirstBootWorkerModule}.
 */
public final class FirstBootWorkerModuleProvider implements Factory<BaseView2> {

    private final FirstBootWorkerModule module;

    public FirstBootWorkerModuleProvider(FirstBootWorkerModule module) {
        this.module = module;
    }

    @Override
    public BaseView2 get() {
        return provide(module);
    }

    public static FirstBootWorkerModuleProvider create(FirstBootWorkerModule module) {
        return new FirstBootWorkerModuleProvider(module);
    }

    /**
     * The module may hold no view (the first-boot worker has none), so null passes through.
     */
    public static BaseView2 provide(FirstBootWorkerModule instance) {
        return instance.provideBaseView();
    }
}
