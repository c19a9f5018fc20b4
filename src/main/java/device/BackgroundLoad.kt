/*
 * start() fixes one deadline and launches one thread per reported core. Each thread loops square
 * roots until that deadline or until it is interrupted, and every call to start() starts a new set
 * of threads.
 */
package device

import java.util.concurrent.TimeUnit

/**
 * Keeps every processor core busy for a while, so that the battery test sees the battery drain
 * under load. The work runs on daemon threads and ends by itself after durationMillis.
 */
class BackgroundLoad(private val durationMillis: Long = TimeUnit.MINUTES.toMillis(5)) {

    fun start() {
        val end = System.currentTimeMillis() + durationMillis
        repeat(Runtime.getRuntime().availableProcessors()) { index ->
            Thread({
                var value = index.toDouble()
                while (System.currentTimeMillis() < end && !Thread.currentThread().isInterrupted) {
                    value = Math.sqrt(value * value + 1.0)
                }
            }, "BackgroundLoad-$index").apply {
                isDaemon = true
                // The lowest priority keeps the UI thread ahead of the load.
                priority = Thread.MIN_PRIORITY
                start()
            }
        }
    }
}
