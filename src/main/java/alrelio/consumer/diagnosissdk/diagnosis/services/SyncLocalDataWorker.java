/*
 * Background worker that syncs locally stored data. doWork first injects a SyncLocalDataManager
 * through the diagnosis component, then runs its sync synchronously on the worker thread, and
 * reports success once sync returns. The SyncLocalDataView callbacks are empty, since the worker
 * has no UI.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

import logging.Logger;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;

import di.DiagnosisTestComponent;

import sync.SyncLocalDataManager;
import sync.SyncLocalDataView;

public class SyncLocalDataWorker extends Worker implements SyncLocalDataView{

    @NonNull
    @Override
    public Result doWork() {
        Logger.error("SyncLocalDataWorker doWork");
        // syncManager is null until this injection runs, so it must come before sync().
        injectDependencies();
        syncManager.sync();
        // Success is returned unless sync throws; the worker's result carries no outcome of the
        // sync itself.
        return Result.success();
    }

    /**
     * Package-private so the generated injector in this package can assign it.
     */
    SyncLocalDataManager syncManager;

    private void injectDependencies(){
        // This worker is wrapped as the view of BaseViewModule, and the component is built from
        // Alrelio's shared diagnosis component.
        DiagnosisTestComponent.builder().diagnosisComponent(Alrelio.getInstance().getDiagnosisComponent())
                .baseViewModule(new BaseViewModule(this))
                .build().injectSyncLocalDataWorker(this);
    }


    public SyncLocalDataWorker(@NonNull @NotNull Context context, @NonNull @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToastMessage(String s, boolean b) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void finish() {

    }
    @Override
    public void accessTokenExpired() {

    }

    @Override
    public void onStopped() {
        // Adds nothing to the Worker default; a sync already in progress is not interrupted here.
        super.onStopped();
    }
}
