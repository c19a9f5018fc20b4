/*
 * Boolean callback that ignores its argument, for places that require a listener.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

internal object NoOpBooleanConsumer : (Boolean) -> Unit by {}
