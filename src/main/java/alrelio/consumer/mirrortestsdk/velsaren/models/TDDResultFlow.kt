/*
 * Declares three fixed result-flow constants with no fields or behaviour.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class TDDResultFlow {
    NO_RESULT,
    SHOW_RESULT,
    SHOW_GRADIENT_RESULT
}
