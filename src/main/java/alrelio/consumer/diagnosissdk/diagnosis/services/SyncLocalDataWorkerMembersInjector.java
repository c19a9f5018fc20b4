package alrelio.consumer.diagnosissdk.diagnosis.services;

import sync.SyncLocalDataManager;

import dagger.MembersInjector;

public final class SyncLocalDataWorkerMembersInjector implements MembersInjector<SyncLocalDataWorker> {
    /**
     * Writes the package-private syncManager field directly; it must be called before doWork()
     * uses it.
     */
    public static void injectSyncManager(SyncLocalDataWorker instance, SyncLocalDataManager syncManager) {
        instance.syncManager = syncManager;
    }
}
