/*
 * Mirror-test outcome codes 202, 303 and 404, grouped by the ResponseCode annotation.
 */
@file:JvmName("CrackDResultKt")

package alrelio.base.sdk.common.constants

const val MIRRORTEST_PASSED = 202

const val MIRRORTEST_FAILED = 303
const val MIRRORTEST_SKIPPED = 404
