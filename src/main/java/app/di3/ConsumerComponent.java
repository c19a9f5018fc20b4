/*
 * Builds an ActivityInjector through a builder. The builder takes the host's ActivityComponent and
 * a FirstBootWorkerModule, checks both are set, and then calls DaggerActivityInjector.create with
 * the component and the module's provided value.
 */
package app.di3;

import dagger.internal.Preconditions;

import alrelio.android.consumer.base.activity.DaggerActivityInjector;
import app.component.ActivityComponent;
import bootmodule.FirstBootWorkerModuleProvider;
import modules.FirstBootWorkerModule;

/**
 * Builds the injector of a screen part that has no activity of its own (a location sheet): the
 * host activity's component supplies the dependencies and the module supplies the view.
 */
public final class ConsumerComponent {

    /**
     * Not meant to be instantiated; use builder().
     */
    private ConsumerComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters must be called before build().
     */
    public static final class Builder {
        private ActivityComponent activityComponent;

        private FirstBootWorkerModule module;

        private Builder() {
        }

        public Builder dependencies(ActivityComponent activityComponent) {
            // Preconditions.checkNotNull throws NullPointerException at this call when given null.
            // Calling the setter again replaces the earlier value.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        public Builder module(FirstBootWorkerModule module) {
            // The same null check applies here, so a null module fails when it is set, not later
            // in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ActivityInjector build() {
            // If dependencies() or module() was never called, checkBuilderRequirement throws
            // IllegalStateException naming the missing class.
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            Preconditions.checkBuilderRequirement(module, FirstBootWorkerModule.class);
            // Each build() creates a new injector, and the module is passed through
            // FirstBootWorkerModuleProvider.provide first.
            return DaggerActivityInjector.create(activityComponent, FirstBootWorkerModuleProvider.provide(module));
        }
    }
}
