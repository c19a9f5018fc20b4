/*
 * Restricts an Int, through lint only, to the diagnosis codes; SOURCE retention leaves no check at
 * run time.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import androidx.annotation.IntDef

@IntDef(
        DIAGNOSIS_TYPE_SELECTION,
        DIAGNOSIS_WORKER,
        DIAGNOSIS_FULL,
        DIAGNOSIS_CUSTOM,
        DIAGNOSIS_WITH_SELECTION,
        DIAGNOSIS_CUSTOM_WITH_SELECTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class DiagnosisType
