package alrelio.base.sdk.data.models.eventBus

import fh.a1_2
import fh.i0_2
import fh.s0_2
import fh.z_2

import alrelio.base.sdk.util.EventConsumer

class PublishSubject<T> private constructor() {
    private var objects: T? = null
    private val consumers = ArrayList<EventConsumer<T>>()
    private var subscriptionDispatcher: i0_2 = a1_2.a()


    fun onNext(t: T) {
        // Each event goes to every consumer in the order they subscribed, on the calling thread;
        // subscriptionDispatcher is not used here.
        consumers.forEach { it.accept(t) }
    }

    fun subscribe(action: EventConsumer<T>): s0_2<EventConsumer<T>> {
        // A consumer added twice gets every event twice.
        consumers.add(action)
        return z_2.b(action)
    }

    fun subscribeOn(dispatcher: i0_2) {
        this.subscriptionDispatcher = dispatcher
    }

    companion object {
        fun <T> create(): PublishSubject<T> {
            return PublishSubject()
        }
    }
}
