/*
 * Builds Handler-based dispatchers and eagerly creates the one for the main looper when the object
 * first loads. When asynchronous messaging is requested, createHandler uses the public createAsync
 * factory on API 28 and above. Below that, it uses the hidden constructor that takes a Looper, a
 * Callback and a boolean, and falls back to a plain Handler if that constructor is absent.
 */
package coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import java.util.Objects

object MainDispatcherLoader {
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when the main-thread dispatcher could not be created
    @JvmField
    val dispatcher: HandlerDispatcher? =
        runCatching {
            // runCatching catches any Throwable from the reflective handler creation or the
            // dispatcher constructor.
            HandlerDispatcherImpl(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        if (Build.VERSION.SDK_INT >= 28) {
            val handler =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)
            Objects.requireNonNull(handler, "null cannot be cast to non-null type android.os.Handler")
            return handler as Handler
        }
        val constructor: Constructor<*>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            // Fall back to a plain handler when the async constructor is missing
            return Handler(looper)
        }
        // The true argument marks messages from this handler as asynchronous. Exceptions from
        // newInstance reach the caller.
        return constructor.newInstance(looper, null, true) as Handler
    }

    @JvmStatic
    fun createDispatcher(handler: Handler, name: String?): HandlerDispatcher {
        return HandlerDispatcherImpl(handler, name)
    }
}
