package alrelio.base.sdk.common.constants

import androidx.annotation.IntDef

/**
 * Limits annotated ints to the three mirror-test outcomes 202, 303 and 404.
 */
@IntDef(
    MIRRORTEST_PASSED,
    MIRRORTEST_FAILED,
    MIRRORTEST_SKIPPED
)
/**
 * Lint-only check that is dropped at compile time.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ResponseCode
