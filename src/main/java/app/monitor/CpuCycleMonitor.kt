/*
 * Supplies the CPU half of CycleSampler: work() is the unit each worker thread repeats, and
 * sample() adds a per-core frequency list to each one-second count. coreCount serves both as the
 * number of worker threads and as the number of cores whose frequency is read.
 */
package app.monitor

import android.content.Context
import alrelio.consumer.diagnosissdk.diagnosis.model.CPUCycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond
import java.io.File

/**
 * Loads every core with arithmetic work and counts the work units finished each second, with the
 * current frequency of each core (MHz, from the kernel's cpufreq files; 0 where it can't be read).
 */
class CpuCycleMonitor(context: Context, private val coreCount: Int) : CycleSampler(context, coreCount) {

    override fun work() {
        // x starts at 1 and every step takes the square root of a positive value, so x stays
        // positive and the yield below is not reached; the test still reads x after the loop.
        var x = 1.0
        for (i in 1..20_000) {
            x = Math.sqrt(x * i + 1.0)
        }
        if (x < 0) Thread.yield()
    }

    override fun sample(cycles: Long, temperature: Int, timeDiff: Int): CycleOnSecond {
        val freqs = ArrayList<Float>()
        // With coreCount 0 the list is empty, while CycleSampler still runs one worker.
        for (core in 0 until coreCount) {
            freqs.add(readFrequency(core))
        }
        return CPUCycleOnSecond(cycle = cycles, temp = temperature, coreFreqs = freqs, timeDiff = timeDiff)
    }

    private fun readFrequency(core: Int): Float = try {
        // scaling_cur_freq holds kHz, so dividing by 1000 gives MHz: 1804800 becomes 1804.8. Any
        // failure, whether the file is missing, unreadable or not a number, yields 0f through the
        // catch.
        File("/sys/devices/system/cpu/cpu$core/cpufreq/scaling_cur_freq").readText().trim().toFloat() / 1000f
    } catch (e: Exception) {
        0f
    }
}
