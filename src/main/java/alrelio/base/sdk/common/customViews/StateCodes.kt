/*
 * Source-only IntDef that limits annotated Int values to nine state constants, leaving out
 * LANDING_PAGE.
 */
package alrelio.base.sdk.common.customViews

import androidx.annotation.IntDef

@kotlin.annotation.Retention(
    AnnotationRetention.SOURCE
)
@IntDef(
    DEVICE_ELIGIBLE,
    MIRROR_TEST,
    MIRROR_TEST_RESULT,
    CLAIM_JOURNEY,
    FALLBACK,
    NEED_HELP,
    ENROLL_USER,
    EXIT,
    WEB_APP
)
annotation class StateCodes
