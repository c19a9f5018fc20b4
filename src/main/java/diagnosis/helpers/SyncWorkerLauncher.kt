/*
 * One call to launch() is all there is: it builds a request that needs the network and hands it to
 * WorkManager under a fixed unique name.
 */
package diagnosis.helpers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker

/**
 * Starts the worker that sends the results kept on the device, once the network is there; a
 * sync already waiting is kept rather than started twice.
 */
object SyncWorkerLauncher {

    private const val WORK_NAME = "SyncLocalDataWorker"

    @JvmStatic
    fun launch(context: Context) {
        val request = OneTimeWorkRequest.Builder(SyncLocalDataWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(WORK_NAME)
            .build()
        // KEEP drops the new request while one under the name is pending or running; once that one
        // finishes, the next launch enqueues again. applicationContext keeps no activity alive.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }
}
