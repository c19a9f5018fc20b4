/*
 * Builder collects the SDK component and the view module, and build() returns the nested
 * implementation. Each inject call fills a worker's fields through the SDK's members injectors.
 * DiagnosisWorker gets the context, a new DiagnosisPresenter and prefs; SyncLocalDataWorker gets a
 * new SyncLocalDataManager. Both managers take the module's base view as their view, so one built
 * component ties every worker it injects to the same view.
 */
package di;

import dagger.internal.Preconditions;

import diagnosis.features.DiagnosisPresenter;

import sync.SyncLocalDataManager;
import sync.SyncLocalDataView;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.consumer.diagnosissdk.AlrelioAppComponent;
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorkerMembersInjector;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorkerMembersInjector;

/**
 * Injects the diagnosis SDK's workers, which have no screen: the view of their presenter is the
 * worker itself (the BaseViewModule), the rest comes from the diagnosis SDK's component.
 */
public interface DiagnosisTestComponent {

    void injectDiagnosisWorker(DiagnosisWorker worker);

    void injectSyncLocalDataWorker(SyncLocalDataWorker worker);

    /**
     * A static interface method, so callers write DiagnosisTestComponent.builder().
     */
    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        private AlrelioAppComponent diagnosisComponent;
        private BaseViewModule baseViewModule;

        private Builder() {
        }

        /**
         * Both setters reject null at once with NullPointerException, and build() then fails with
         * IllegalStateException if either was never called.
         */
        public Builder diagnosisComponent(AlrelioAppComponent diagnosisComponent) {
            this.diagnosisComponent = Preconditions.checkNotNull(diagnosisComponent);
            return this;
        }

        public Builder baseViewModule(BaseViewModule baseViewModule) {
            this.baseViewModule = Preconditions.checkNotNull(baseViewModule);
            return this;
        }

        public DiagnosisTestComponent build() {
            Preconditions.checkBuilderRequirement(diagnosisComponent, AlrelioAppComponent.class);
            Preconditions.checkBuilderRequirement(baseViewModule, BaseViewModule.class);
            return new DiagnosisTestComponentImpl(diagnosisComponent, baseViewModule);
        }
    }

    /**
     * Nested in the interface, so it is implicitly public and static. Its private constructor is
     * reachable only from Builder, in the same top-level type.
     */
    final class DiagnosisTestComponentImpl implements DiagnosisTestComponent {
        private final AlrelioAppComponent diagnosisComponent;
        private final BaseViewModule baseViewModule;

        private DiagnosisTestComponentImpl(AlrelioAppComponent diagnosisComponent, BaseViewModule baseViewModule) {
            this.diagnosisComponent = diagnosisComponent;
            this.baseViewModule = baseViewModule;
        }

        /**
         * A new presenter on every call, never shared between workers. The base view is passed
         * without a null check, unlike the SDK getters.
         */
        private DiagnosisPresenter diagnosisPresenter() {
            return new DiagnosisPresenter(
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getAlrelioRepository()),
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getSchedulerProvider()),
                    baseViewModule.getBaseView(),
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getAlrelioPref()),
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getContext()));
        }

        @Override
        public void injectDiagnosisWorker(DiagnosisWorker worker) {
            // The order is context, presenter, prefs. None of the three depends on another, but
            // the presenter is only built at this point.
            DiagnosisWorkerMembersInjector.injectAppContext(worker, Preconditions.checkNotNullFromComponent(diagnosisComponent.getContext()));
            DiagnosisWorkerMembersInjector.injectDiagnosisManager(worker, diagnosisPresenter());
            DiagnosisWorkerMembersInjector.injectPref(worker, Preconditions.checkNotNullFromComponent(diagnosisComponent.getAlrelioPref()));
        }

        @Override
        public void injectSyncLocalDataWorker(SyncLocalDataWorker worker) {
            // The base view must also implement SyncLocalDataView, or this cast throws
            // ClassCastException before the worker gets a manager.
            SyncLocalDataWorkerMembersInjector.injectSyncManager(worker, new SyncLocalDataManager(
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getAlrelioRepository()),
                    (SyncLocalDataView) baseViewModule.getBaseView(),
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getAlrelioPref()),
                    Preconditions.checkNotNullFromComponent(diagnosisComponent.getContext())));
        }
    }
}
