/*
 * Single-method interface, so a lambda can serve as the subscriber.
 */
package alrelio.base.sdk.util

/**
 * Receives the events published to a bus subject it subscribed to.
 */
fun interface EventConsumer<T> {
    fun accept(t: T)
}
