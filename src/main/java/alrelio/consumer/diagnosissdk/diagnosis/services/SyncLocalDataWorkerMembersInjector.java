/*
 * Generated Dagger members injector that sets SyncLocalDataWorker.syncManager from its provider.
 * It writes the package-private field directly, so it must stay in the worker's package.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import javax.inject.Provider;

import sync.SyncLocalDataManager;

import dagger.MembersInjector;

public final class SyncLocalDataWorkerMembersInjector implements MembersInjector<SyncLocalDataWorker> {
    private final Provider<SyncLocalDataManager> syncManagerProvider;

    public SyncLocalDataWorkerMembersInjector(Provider<SyncLocalDataManager> syncManagerProvider) {
        this.syncManagerProvider = syncManagerProvider;
    }

    public static MembersInjector<SyncLocalDataWorker> create(Provider<SyncLocalDataManager> syncManagerProvider) {
        return new SyncLocalDataWorkerMembersInjector(syncManagerProvider);
    }

    @Override
    public void injectMembers(SyncLocalDataWorker instance) {
        // Fetches a value from the provider for each injected worker.
        injectSyncManager(instance, syncManagerProvider.get());
    }

    public static void injectSyncManager(SyncLocalDataWorker instance, SyncLocalDataManager syncManager) {
        instance.syncManager = syncManager;
    }
}
