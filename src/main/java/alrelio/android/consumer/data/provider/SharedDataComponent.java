/*
 * Hand-wired component in the shape Dagger generates. The Builder takes a SharedDataModule, and
 * build returns an AppComponent whose dataSource creates an AlrelioLocalDataSource from that
 * module and a shared scheduler provider. setModule must be called before build.
 */
package alrelio.android.consumer.data.provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.AlrelioLocalDataSource;

import alrelio.android.consumer.data.provider.AppComponent;

import app.di.module.SingletonAppModuleProvider;
import app.di.module.ConsumerSchedulerProvider;

public final class SharedDataComponent {

    public static Builder builder() {
        return new Builder();
    }

    private static final class SharedDataComponentImpl implements AppComponent {
        private Provider<ConsumerSchedulerProvider> schedulerProvider;
        private final SharedDataComponentImpl sharedDataComponentImpl = this;
        private final SharedDataModule module;

        private SharedDataComponentImpl(SharedDataModule module) {
            this.module = module;
            initialize(module);
        }

        private void initialize(SharedDataModule module) {
            // DoubleCheck wraps the provider so the scheduler is fetched once and reused on every
            // later dataSource call; the module parameter is not used here.
            schedulerProvider = DoubleCheck.provider(SingletonAppModuleProvider.getInstance());
        }

        @Override
        public AlrelioLocalDataSource dataSource() {
            // Builds a new AlrelioLocalDataSource on every call; only the scheduler is shared
            // between calls.
            return SharedDataFactory.provideSharedData(module, schedulerProvider.get());
        }
    }

    public static final class Builder {
        private SharedDataModule module;

        public AppComponent build() {
            // Throws if setModule was never called, so the component always holds a non-null
            // module.
            Preconditions.checkBuilderRequirement(module, SharedDataModule.class);
            return new SharedDataComponentImpl(module);
        }

        private Builder() {}

        public Builder setModule(SharedDataModule module) {
            // Rejects null right away instead of waiting for build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
