/*
 * Restricts a String, checked by lint only, to the eight diagnosis group names, which therefore
 * also serve as worker names.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import androidx.annotation.StringDef

@StringDef(
        DIAGNOSIS_GROUP_BUTTON,
        DIAGNOSIS_GROUP_SCREEN,
        DIAGNOSIS_GROUP_CAMERA,
        DIAGNOSIS_GROUP_SOUND,
        DIAGNOSIS_GROUP_PORTS,
        DIAGNOSIS_GROUP_CONNECTIVITY,
        DIAGNOSIS_GROUP_HARDWARE,
        DIAGNOSIS_GROUP_SENSORS
)
@Retention(AnnotationRetention.SOURCE)
annotation class WorkerName
