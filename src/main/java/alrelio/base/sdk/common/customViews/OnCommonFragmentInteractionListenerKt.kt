/*
 * Defines the integer state codes passed to listeners such as onFragmentInteraction. ValidStates
 * collects all ten of them, including LANDING_PAGE, so callers can check whether a received code
 * is one of the known states.
 */
@file:JvmName("OnCommonFragmentInteractionListenerKt")

package alrelio.base.sdk.common.customViews

val ValidStates = listOf(
    DEVICE_ELIGIBLE, EXIT, LANDING_PAGE, MIRROR_TEST, MIRROR_TEST_RESULT, CLAIM_JOURNEY, ENROLL_USER, FALLBACK, NEED_HELP, WEB_APP
)

const val FALLBACK = 0

const val DEVICE_ELIGIBLE = 101

const val MIRROR_TEST = 102

const val MIRROR_TEST_RESULT = 103

const val CLAIM_JOURNEY = 104

const val ENROLL_USER = 105

const val LANDING_PAGE = 108

const val EXIT = 109

const val NEED_HELP = 1212

const val WEB_APP = 106
