/*
 * Source-retained int annotation whose IntDef lists no values.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.IntDef

@IntDef
@Retention(AnnotationRetention.SOURCE)
annotation class RegexTypes
