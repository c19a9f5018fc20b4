/*
 * Drives a repeated workload and a once-a-second sampler on daemon threads. start() launches the
 * workers and the sampler; the workers add to a shared counter, and the sampler swaps that counter
 * for zero and appends a sample built by the subclass. stop() ends every thread, and readCycles()
 * returns a copy of the samples so far. start() clears the samples of an earlier run, so
 * readCycles should be called before the next start.
 */
package app.monitor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.cycle.CycleMonitor
import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong

/**
 * Shared part of the cycle monitors: worker threads run a unit of work in a loop and count each
 * finished unit; once a second the count since the last sample is stored with the battery
 * temperature. The interval is the pause in milliseconds a worker takes after each unit, so 0
 * keeps the load at its highest.
 */
abstract class CycleSampler(context: Context, private val workerCount: Int) : CycleMonitor {

    /**
     * The monitor holds the application context, not the one passed in, and uses it only for the
     * battery broadcast.
     */
    protected val appContext: Context = context.applicationContext
    /**
     * Shared by all workers and the sampler; getAndSet(0) reads and resets in one step, so no
     * increment falls between the read and the reset.
     */
    private val counter = AtomicLong()
    /**
     * The sampler thread appends while callers copy through readCycles, hence the synchronized
     * list.
     */
    private val samples: MutableList<CycleOnSecond> = Collections.synchronizedList(ArrayList())

    /**
     * Volatile, so workers pick up a new interval on their next unit without a restart.
     */
    @Volatile
    private var interval: Int = 0

    /**
     * Each worker and the sampler poll this in their loop condition; stop() sets it false to end
     * them.
     */
    @Volatile
    private var running = false
    /**
     * Touched only inside the synchronized start() and stop().
     */
    private val threads = ArrayList<Thread>()

    /** One unit of work; called over and over by each worker while the monitor runs. */
    protected abstract fun work()

    /** The sample of one second. */
    protected abstract fun sample(cycles: Long, temperature: Int, timeDiff: Int): CycleOnSecond

    override fun setInterval(interval: Int) {
        // A negative interval becomes 0: -5 gives 0, i.e. no pause.
        this.interval = if (interval < 0) 0 else interval
    }

    @Synchronized
    override fun start() {
        // A second start while running does nothing: no extra threads, and the samples are kept.
        if (running) return
        running = true
        // Samples of an earlier run are dropped here, so readCycles after a restart sees only the
        // new run.
        samples.clear()
        counter.set(0)
        // A workerCount of 0 or below still gets one worker, e.g. 0 becomes 1.
        for (i in 0 until workerCount.coerceAtLeast(1)) {
            threads.add(Thread({
                while (running) {
                    work()
                    counter.incrementAndGet()
                    // Read once, so the check and the sleep use the same value even if setInterval
                    // runs in between.
                    val pause = interval
                    if (pause > 0) {
                        try {
                            Thread.sleep(pause.toLong())
                        } catch (e: InterruptedException) {
                            // An interrupt from stop() ends a sleeping worker at once; a worker
                            // busy in work() finishes that unit and then sees running false.
                            return@Thread
                        }
                    }
                }
            }, javaClass.simpleName + "-worker-" + i).apply { isDaemon = true; start() })
        }
        threads.add(Thread({
            var last = System.currentTimeMillis()
            while (running) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    return@Thread
                }
                val now = System.currentTimeMillis()
                // timeDiff is the measured gap in milliseconds, usually a little over 1000 (e.g.
                // 1003), and the count covers exactly that gap.
                samples.add(sample(counter.getAndSet(0), batteryTemperature(), (now - last).toInt()))
                last = now
            }
        }, javaClass.simpleName + "-sampler").apply { isDaemon = true; start() })
    }

    @Synchronized
    override fun stop() {
        // Cleared before the interrupts, so a thread that is not sleeping when interrupted still
        // leaves its loop on the next check.
        running = false
        threads.forEach { it.interrupt() }
        // Clearing the list lets the next start() fill it with a new set of threads.
        threads.clear()
    }

    /**
     * The copy is taken under the list's own lock, which a synchronizedList needs while it is
     * iterated; callers get a snapshot that later samples do not change.
     */
    override fun readCycles(): List<CycleOnSecond> = synchronized(samples) { ArrayList(samples) }

    /** Battery temperature in tenths of a degree, as the battery broadcast gives it; 0 if unknown. */
    private fun batteryTemperature(): Int {
        val status: Intent? = try {
            // With a null receiver, registerReceiver registers nothing and returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null if there is none.
            appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (e: Exception) {
            null
        }
        // A null intent or a missing temperature extra both give 0.
        return status?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
    }
}
