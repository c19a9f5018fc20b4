/*
 * Dagger factory for the BaseView held by a FirstBootWorkerModule. get delegates to the static
 * provide, which generated code can call without a factory instance. Each get asks the module
 * again, so nothing is cached here.
 */
package bootmodule;

import dagger.internal.Factory;

import modules.FirstBootWorkerModule;
import mvp.BaseView;

/**
 * Provides the view of a {@link FirstBootWorkerModule}.
 */
public final class FirstBootWorkerModuleProvider implements Factory<BaseView> {

    private final FirstBootWorkerModule module;

    public FirstBootWorkerModuleProvider(FirstBootWorkerModule module) {
        this.module = module;
    }

    @Override
    public BaseView get() {
        return provide(module);
    }

    public static FirstBootWorkerModuleProvider create(FirstBootWorkerModule module) {
        return new FirstBootWorkerModuleProvider(module);
    }

    /**
     * The module may hold no view (the first-boot worker has none), so null passes through.
     */
    public static BaseView provide(FirstBootWorkerModule instance) {
        return instance.provideBaseView();
    }
}
