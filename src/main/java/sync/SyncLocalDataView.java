/*
 * Lets SyncLocalDataManager tell its runner that every queued result has been tried or that the
 * sync was skipped.
 */
package sync;

import alrelio.base.sdk.base.contract.BaseView;

/**
 * Who runs the sync of results kept on the device (the sync worker); finish() ends its work.
 */
public interface SyncLocalDataView extends BaseView {

    void finish();
}
