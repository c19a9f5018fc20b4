/*
 * Restricts an Int, through lint only, to KEEP or REPLACE.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import androidx.annotation.IntDef

@IntDef(
        KEEP_WORKER_POLICY,
        REPLACE_WORKER_POLICY
)
@Retention(AnnotationRetention.SOURCE)
annotation class WorkerPolicy
