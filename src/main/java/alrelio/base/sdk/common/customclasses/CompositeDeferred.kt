/*
 * Tracks coroutine Deferreds by key so they can be cancelled together. Adding a value under an
 * existing key replaces the old entry without cancelling it. dispose cancels the active entries
 * but keeps them in the map, while clear also empties it.
 */
package alrelio.base.sdk.common.customclasses

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

class CompositeDeferred<T> {

    private val deferredList: MutableMap<T, Deferred<*>> = mutableMapOf()

    fun clear() {
        dispose()
        deferredList.clear()
    }

    fun dispose() {
        deferredList.filter { it.value.isActive }.forEach {
            it.value.cancel("DisposingDeferred")
        }
    }

    fun addDeferred(key: T, deferred: Deferred<*>) {
        deferredList[key] = deferred
    }

    fun removeDeferred(key: T) {
        deferredList.remove(key)
    }

}
