/*
 * Built once through Builder with both modules, the component keeps them. On each inject call it
 * creates a new PaymentInitPresenter from five activity-component getters and the provider's value
 * for the repository module, then hands it to the initializer. Nothing is cached, so two inject
 * calls give two distinct presenters.
 */
package di;

import dagger.internal.Preconditions;

import app.component.ActivityComponent;
import app.injection2.CommonPaymentInitializer;
import app.injection2.PaymentInitPresenter;
import bootmodule.FirstBootWorkerModuleProvider;
import modules.FirstBootWorkerModule;

/**
 * Injects the payment initializer: its presenter is built from the host activity's component,
 * with the module's view (the initializer itself) as the presenter's view.
 */
public final class DaggerConsumerComponent {

    private final ActivityComponent appModule;

    private final FirstBootWorkerModule repositoryModule;

    private DaggerConsumerComponent(ActivityComponent appModule, FirstBootWorkerModule repositoryModule) {
        this.appModule = appModule;
        this.repositoryModule = repositoryModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each getter result is checked with checkNotNullFromComponent, which throws
     * NullPointerException when a getter returns null. The argument order must match the
     * presenter's constructor.
     */
    private PaymentInitPresenter paymentInitPresenter() {
        return new PaymentInitPresenter(
                Preconditions.checkNotNullFromComponent(appModule.getRemoteDataSource()),
                Preconditions.checkNotNullFromComponent(appModule.getSchedulerProvider()),
                FirstBootWorkerModuleProvider.provide(repositoryModule),
                Preconditions.checkNotNullFromComponent(appModule.getActivityContext()),
                Preconditions.checkNotNullFromComponent(appModule.getNavigator()),
                Preconditions.checkNotNullFromComponent(appModule.getAlrelioPref()));
    }

    /**
     * The initializer receives the presenter through its setter, not by field injection.
     */
    public void inject(CommonPaymentInitializer initializer) {
        initializer.setPresenter(paymentInitPresenter());
    }

    /**
     * Both setters must be called before build(); a null argument throws at once.
     */
    public static final class Builder {
        private ActivityComponent appModule;

        private FirstBootWorkerModule repositoryModule;

        /**
         * Private: instances come only from builder().
         */
        private Builder() {
        }

        public Builder setAppModule(ActivityComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setRepositoryModule(FirstBootWorkerModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing module's class
         * when its setter was never called.
         */
        public DaggerConsumerComponent build() {
            Preconditions.checkBuilderRequirement(appModule, ActivityComponent.class);
            Preconditions.checkBuilderRequirement(repositoryModule, FirstBootWorkerModule.class);
            return new DaggerConsumerComponent(appModule, repositoryModule);
        }
    }
}
