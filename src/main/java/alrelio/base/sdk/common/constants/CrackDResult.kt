/*
 * Restricts annotated ints to the six status values plus SKIP_CRACK_DETECTION, checked by lint
 * only.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.IntDef

@IntDef(
    STATUS_NOT_AVAILABLE_VALUE,
    STATUS_SKIPPED_VALUE,
    STATUS_COMPLETED_VALUE,
    STATUS_FAULTY_VALUE,
    STATUS_COULD_NOT_TEST_VALUE,
    STATUS_INCOMPLETE,
    SKIP_CRACK_DETECTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class CrackDResult
