/*
 * Fans out each value passed to onNext to every subscribed EventConsumer, and instances come only
 * from create because the constructor is private.
 */
package alrelio.base.sdk.data.models.eventBus

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

import alrelio.base.sdk.util.EventConsumer

class PublishSubject<T> private constructor() {
    private var objects: T? = null
    private val consumers = ArrayList<EventConsumer<T>>()
    private var subscriptionDispatcher: CoroutineDispatcher = Dispatchers.Default


    fun onNext(t: T) {
        // Delivery runs synchronously on the caller's thread in subscription order, and a consumer
        // added twice receives each value twice.
        consumers.forEach { it.accept(t) }
    }

    fun subscribe(action: EventConsumer<T>): Deferred<EventConsumer<T>> {
        consumers.add(action)
        // The returned Deferred is already completed with the same consumer.
        return CompletableDeferred(action)
    }

    fun subscribeOn(dispatcher: CoroutineDispatcher) {
        this.subscriptionDispatcher = dispatcher
    }

    companion object {
        fun <T> create(): PublishSubject<T> {
            return PublishSubject()
        }
    }
}
