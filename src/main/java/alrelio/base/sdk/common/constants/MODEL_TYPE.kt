/*
 * Source-only string annotation whose single allowed value is ORIGINAL, "1Original".
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.StringDef

@StringDef(ORIGINAL)
@Retention(AnnotationRetention.SOURCE)
annotation class MODEL_TYPE
